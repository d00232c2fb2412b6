package com.lorvevex.familyphotoframe.data.repository;

import com.lorvevex.familyphotoframe.data.model.Frame;
import com.lorvevex.familyphotoframe.data.remote.response.CategoriesResponse;
import com.lorvevex.familyphotoframe.data.remote.response.MoreFramesResponse;

import java.util.List;

import kotlin.Unit;

/**
 * Locally saved frames plus remote frame pages. Every method is a suspend function taking the
 * Continuation last.
 */
public interface FrameRepository {
     Object saveFrame(Frame frame, kotlin.coroutines.Continuation<? super Unit> continuation);

     Object getAllFrames(kotlin.coroutines.Continuation<? super List<Frame>> continuation);

     Object getFrame(String key, kotlin.coroutines.Continuation<? super Frame> continuation);

     /**
      * offset is passed through for paging. Featured pages are not tied to a category.
      */
     Object getFeaturedPage(int offset, kotlin.coroutines.Continuation<? super MoreFramesResponse> continuation);

     /**
      * categoryId narrows the page to one category.
      */
     Object getFramePage(String categoryId, int offset, kotlin.coroutines.Continuation<? super MoreFramesResponse> continuation);

     Object getApplication(kotlin.coroutines.Continuation<? super CategoriesResponse> continuation);

     Object clearFrames(kotlin.coroutines.Continuation<? super Unit> continuation);

     Object getFrameByKey(String key, kotlin.coroutines.Continuation<? super Frame> continuation);

}
