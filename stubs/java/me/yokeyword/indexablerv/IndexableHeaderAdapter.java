package me.yokeyword.indexablerv;
public abstract class IndexableHeaderAdapter<T> {}
