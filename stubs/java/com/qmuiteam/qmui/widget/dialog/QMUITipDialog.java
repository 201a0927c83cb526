package com.qmuiteam.qmui.widget.dialog;
public class QMUITipDialog extends android.app.Dialog { public QMUITipDialog(android.content.Context c){super(c);} }
