package com.lorvevex.familyphotoframe.ui.screen.frame

import com.lorvevex.familyphotoframe.adapter.EmptyModel

//页面状态
sealed class FrameSortState : EmptyModel()
