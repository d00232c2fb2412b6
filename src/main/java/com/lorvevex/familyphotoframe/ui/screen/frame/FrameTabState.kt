package com.lorvevex.familyphotoframe.ui.screen.frame

import com.lorvevex.familyphotoframe.adapter.EmptyModel

//样式选项卡状态
sealed class FrameTabState:EmptyModel()
