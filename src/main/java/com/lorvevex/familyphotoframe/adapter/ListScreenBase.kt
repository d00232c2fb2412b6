package com.lorvevex.familyphotoframe.adapter

/**
 * 描述：抽象类，表示列表屏幕基类
 */
abstract class ListScreenBase : EmptyModel()
