package com.lorvevex.familyphotoframe.ui.screen.cutout.effect

import com.lorvevex.familyphotoframe.adapter.EmptyModel

//抠图界面状态
sealed class CutoutEffectState:EmptyModel()
