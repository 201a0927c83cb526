package com.qmuiteam.qmui.widget.dialog;
public class QMUIDialog extends android.app.Dialog { public QMUIDialog(android.content.Context c){super(c);} }
