package com.lorvevex.familyphotoframe.adapter

/**
 * 描述：封闭类，表示列表屏幕基类
 */
sealed class ListScreenBase : EmptyModel()
