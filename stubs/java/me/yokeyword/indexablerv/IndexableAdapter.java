package me.yokeyword.indexablerv;
public abstract class IndexableAdapter<T> {}
