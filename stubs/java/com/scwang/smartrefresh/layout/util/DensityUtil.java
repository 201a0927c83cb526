package com.scwang.smartrefresh.layout.util;
public class DensityUtil {}
