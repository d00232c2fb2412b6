package com.lorvevex.familyphotoframe.ui.screen.frame

import com.lorvevex.familyphotoframe.adapter.EmptyModel

//样式加载状态
sealed class FrameStyleState: EmptyModel()
