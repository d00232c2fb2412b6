package com.lorvevex.familyphotoframe.adapter

/**
 * 描述：封闭类，表示网格布局屏幕的基类
 */
sealed class GridScreenBase : EmptyModel()
