package com.lorvevex.familyphotoframe.adapter

/**
 * 描述：抽象类，表示网格布局屏幕的基类
 */
abstract class GridScreenBase : EmptyModel()
