package com.lorvevex.familyphotoframe.data.remote.response;

import java.util.ArrayList;

/**
 * Has no fields, so any JSON mapped to it yields an empty object.
 */
public final class FrameListResponse {
    // The list is created but not kept.
    public FrameListResponse() {
        new ArrayList<>();
    }
}
