package com.qmuiteam.qmui.util;
public class QMUIStatusBarHelper {}
