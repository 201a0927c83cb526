/*
 * Lets BaseDialog's caller bind data and listeners on each inflated layout.
 */
package com.company.basesdk.widget.dialog;

public interface IViewConvertListener {
    void convertView(DialogViewHolder dialogViewHolder, BaseDialog baseDialog);
}
