package com.lorvevex.familyphotoframe.ui.screen.frame

import com.lorvevex.familyphotoframe.adapter.EmptyModel

//编辑界面状态
sealed class FrameEditState:EmptyModel()
