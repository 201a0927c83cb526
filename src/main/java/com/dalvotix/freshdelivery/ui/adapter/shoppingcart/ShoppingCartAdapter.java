/*
 * Feeds one RecyclerView that shows a shopping cart as a vertical list. The list holds a top row,
 * then either an empty-cart row or one row per cart entry, an optional collapsible block of
 * invalid goods, and a final row with a two-column grid of suggested goods. getItemCount and
 * getItemViewType derive this layout from three lists, and onBindViewHolder turns adapter
 * positions back into list indexes before filling holders. The setters replace the lists or header
 * data and trigger a rebind. Clicks are not acted on here but are forwarded, with list indexes and
 * views, to optional listener interfaces supplied by the host.
 */
package com.dalvotix.freshdelivery.ui.adapter.shoppingcart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.category.MayFavoriteResponse;
import com.dalvotix.freshdelivery.dao.response.receiveaddress.ReceiveAddressResponse;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.ShoppingCartGoodsBean;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.ShoppingCartResponse;
import com.dalvotix.freshdelivery.util.peng.DropdownAnimat;
import com.dalvotix.freshdelivery.util.peng.PengUtils;
import com.dalvotix.freshdelivery.widget.AddSubtractView;
import com.dalvotix.freshdelivery.widget.GridDividerItemDecoration;
import com.dalvotix.freshdelivery.widget.SimpleTwoBtDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the raw Adapter type, so holders arrive as RecyclerView.ViewHolder and each set method
 * casts to the concrete class chosen in onCreateViewHolder.
 */
public class ShoppingCartAdapter extends RecyclerView.Adapter {
    /**
     * View-type codes produced by getItemViewType. ITEM is the fallback, which onCreateViewHolder
     * turns into the suggestion-grid row. The codes only need to differ from one another.
     */
    public static int ITEM = 1;
    public static int ITEM_INVALID = 2;
    public static int ITEM_SHOPPINGCART = 3;
    public static int ITEM_HEADER = 10;

    /**
     * ITEM_NOMSG marks the empty-cart row when there are no invalid goods either.
     * ITEM_NOMSG_JUST_MARGIN takes its place, with the other layout, when invalid goods follow.
     */
    public static int ITEM_NOMSG = 0;
    public static int ITEM_NOMSG_JUST_MARGIN = 101;


    /**
     * Header data read by HeaderViewholde.updateViews. Null hides the shop block or switches the
     * address area to its no-address text.
     */
    ShoppingCartResponse.ShopsBean defaultShop = null;
    ReceiveAddressResponse headerAdress = null;
    //购物车数据
    List<ShoppingCartGoodsBean> shoppingCartDatas = new ArrayList<>();
    //猜你喜欢
    List<ShoppingCartGoodsBean> mayFavoriateDatas = new ArrayList<>();
    //失效商品列表
    List<ShoppingCartGoodsBean> invalidDatas = new ArrayList<>();
    /**
     * Last value returned by getItemCount, cached for the last-row test in
     * setMayFavoriteViewHoler. It is only current after RecyclerView has asked for the count.
     */
    int itemCount = 0;
    /**
     * Margin unit in dp, not pixels. setContainerMarginTopAndBottom does the conversion, so margin
     * * 2 means 10dp.
     */
    int margin = 5;

    /**
     * Each listener may be null. Every forwarding click handler checks before calling, so an unset
     * listener turns those clicks into no-ops.
     */
    OnNoMsgGoShoppingBtClickedListener noMsgGoShoppingBtClickedListener;
    OnCartTypeClickedListener cartTypeClickedListener;
    OnInvalidTypeClickedListener invalidTypeClickedListener;
    OnHeaderViewClickedListener headerViewClickedListener;
    OnMayFavoriteTypeClickedListener mayFavoriteypeClickedListener;

    /**
     * Picks a layout and holder class per view type. Three types share NoMsgViewholder, so both
     * layouts they use must carry go_shopping and nomsg_container. Any other type, including ITEM,
     * yields the grid holder. Every layout is inflated with attachToRoot false because
     * RecyclerView attaches the row itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewholder = null;
        if (viewType == ITEM_NOMSG) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shoppingcart_nomsg, parent, false);
            viewholder = new NoMsgViewholder(inflate);
        } else if (viewType == ITEM_NOMSG_JUST_MARGIN) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shoppingcart_nomsg_heght_8, parent, false);
            viewholder = new NoMsgViewholder(inflate);
        } else if (viewType == ITEM_INVALID) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_cart_invalid, parent, false);
            viewholder = new InvalidGoodsViewHolder(inflate);
        } else if (viewType == ITEM_SHOPPINGCART) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_cart_normal, parent, false);
            viewholder = new CartVIewHolder(inflate);
        } else if (viewType == ITEM_HEADER) {
            // The top row uses the NoMsgViewholder layout, so onBindViewHolder treats position 0
            // like an empty-cart row and binds it through setNomsgViewholder.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shoppingcart_nomsg_heght_8, parent, false);
            viewholder = new NoMsgViewholder(inflate);
        } else {
            // Fallback for ITEM and for any type not matched above.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_cart_may_favoritel_830, parent, false);
            viewholder = new MayFavoriteViewHolder830(inflate);
        }

        return viewholder;
    }

    /**
     * Dispatches on the holder's class, not the view type. Cart rows start after the top row, so
     * position - 1 is the index into shoppingCartDatas. Example: with three cart goods, adapter
     * positions 1, 2 and 3 bind indexes 0, 1 and 2.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeaderViewholde) {
            //头部无需绑定
        } else if (holder instanceof NoMsgViewholder) {
            setNomsgViewholder(holder);
        } else if (holder instanceof InvalidGoodsViewHolder) {
            setInvalidViewHolder(holder);
        } else if (holder instanceof CartVIewHolder) {
            setCartViewHoler(holder, position - 1);
        } else {
            // The grid row does not use the index it receives; it hands the whole suggestion list
            // to its inner adapter.
            setMayFavoriteViewHoler830(holder, position - 1);
        }

    }

    /**
     * 设置猜你喜欢的单个图片显示
     *
     * @param holder
     * @param adapterPosition
     */
    private void setMayFavoriteViewHoler(RecyclerView.ViewHolder holder, int adapterPosition) {
        // Counts the rows before the suggestions: one for the empty-cart row when the cart is
        // empty, one for the invalid block when it has entries, plus one per cart entry. Example:
        // two cart goods and some invalid goods give headerCount 3, so adapterPosition 5 reads
        // mayFavoriateDatas index 2.
        int headerCount = 0;
        if (shoppingCartDatas == null || shoppingCartDatas.size() == 0) {
            headerCount++;
        }
        if (invalidDatas != null && invalidDatas.size() > 0) {
            headerCount++;
        }
        if (shoppingCartDatas != null) {
            headerCount += shoppingCartDatas.size();
        }
        final int position = adapterPosition - headerCount;
        // Throws IndexOutOfBoundsException if the computed index falls outside the suggestion
        // list.
        ShoppingCartGoodsBean mayFavoriateData = mayFavoriateDatas.get(position);
        int showType = mayFavoriateData.getItemShowType();

        final MayFavoriteViewHolder item = (MayFavoriteViewHolder) holder;

        // The show-type code picks margins, background and header. 4555 shows the header on the
        // top-rounded background, 4556 hides it with no rounding, 4557 uses the bottom-rounded
        // background, and 4558 shows the header on the fully rounded one. Any other code leaves
        // these as the recycled holder last had them.
        switch (showType) {
            case 4555:
                item.setHeaderShow(true);
                item.setContainerMarginTopAndBottom(margin, 0);
                item.container.setBackgroundResource(R.drawable.top_round_radius_bg);

                break;
            case 4556:
                item.setHeaderShow(false);
                item.setContainerMarginTopAndBottom(0, 0);
                item.container.setBackgroundResource(R.drawable.all_no_round_radius_bg);
                break;
            case 4557:
                // When position equals itemCount - 2 the bottom margin doubles to 10dp; otherwise
                // it is 5dp.
                if (position == itemCount - 2) {
                    item.setContainerMarginTopAndBottom(0, margin * 2);
                } else {
                    item.setContainerMarginTopAndBottom(0, margin);
                }
                item.container.setBackgroundResource(R.drawable.bottom_round_radius_bg);
                item.setHeaderShow(false);
                break;
            case 4558:
                item.setHeaderShow(true);
                // The top margin is 5dp in all four branches. Only the bottom differs: 10dp when
                // position equals itemCount - 2, 5dp otherwise.
                if (position == headerCount && position == itemCount - 2) {
                    item.setContainerMarginTopAndBottom(margin, margin * 2);
                } else if (position == headerCount && position != itemCount - 2) {
                    item.setContainerMarginTopAndBottom(margin, margin);
                } else if (position != headerCount && position == itemCount - 2) {
                    item.setContainerMarginTopAndBottom(margin, margin * 2);
                } else {
                    item.setContainerMarginTopAndBottom(margin, margin);
                }
                item.container.setBackgroundResource(R.drawable.all_round_radius_bg);

                break;

        }

        item.updateViews(mayFavoriateDatas.get(position));
        // Both listeners are replaced on every bind and capture this bind's index, so a recycled
        // holder reports the item it currently shows.
        item.shopping_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mayFavoriteypeClickedListener != null) {
                    mayFavoriteypeClickedListener.onShoppingCartClicked(position, item.shopping_cart, item.shopping_add_substract);
                }
            }
        });
        item.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mayFavoriteypeClickedListener != null) {
                    mayFavoriteypeClickedListener.onItemClicked(position);
                }
            }
        });


    }

    /**
     * 设置猜你喜欢的单个图片显示:830修改为横向长图
     *
     * @param holder
     * @param position
     */
    private void setMayFavoriteViewHoler830(RecyclerView.ViewHolder holder, int position) {
        // Gives the inner grid adapter the current suggestion list on every bind and relays its
        // four callbacks unchanged to mayFavoriteypeClickedListener. The reported positions are
        // whatever MayFavoriteAdapter830 supplies. The outer field is read at click time, so a
        // listener set after binding still receives these clicks.
        final MayFavoriteViewHolder830 item = (MayFavoriteViewHolder830) holder;

        item.adapter.setMayFavoriateDatas(mayFavoriateDatas);
        item.adapter.setOnMayFavoriteTypeClickedListener(new MayFavoriteAdapter830.OnMayFavoriteTypeClickedListener() {
            @Override
            public void onShoppingCartClicked(int position, View shoppingCart, View addSubtract) {
                if (mayFavoriteypeClickedListener != null) {
                    mayFavoriteypeClickedListener.onShoppingCartClicked(position, shoppingCart, addSubtract);
                }
            }

            @Override
            public void onItemClicked(int position) {
                if (mayFavoriteypeClickedListener != null) {
                    mayFavoriteypeClickedListener.onItemClicked(position);
                }
            }

            @Override
            public void onAddOneClicked(int position, int number, View pointView, View animView, View shopCart) {
                if (mayFavoriteypeClickedListener != null) {
                    mayFavoriteypeClickedListener.onAddOneClicked(position, number, pointView, animView, shopCart);
                }
            }

            @Override
            public void onSubtractClicked(int position, int number, View pointView, View animView) {
                if (mayFavoriteypeClickedListener != null) {
                    mayFavoriteypeClickedListener.onSubtractClicked(position, number, pointView, animView);
                }
            }
        });

    }

    /**
     * 设置无消息条目显示逛一逛
     *
     * @param holder
     */
    private void setNomsgViewholder(RecyclerView.ViewHolder holder) {
        // Also runs for the top row at position 0, since that row uses this holder too. The
        // go-shopping button in either layout forwards to the same listener.
        NoMsgViewholder item = (NoMsgViewholder) holder;

        item.go_shopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noMsgGoShoppingBtClickedListener != null) {
                    noMsgGoShoppingBtClickedListener.onClicked(v);
                }
            }
        });
    }

    /**
     * 设置头部显示
     * 因为头部隐藏,所以暂时用不到
     *
     * @param holder
     */
    private void setHeaderViewholder(RecyclerView.ViewHolder holder) {
        // Fills the address and shop views from the adapter's header fields, then wires four
        // clicks. Which of the two header-container callbacks fires is fixed here by whether
        // headerAdress was set at bind time, not at click time.
        HeaderViewholde item = (HeaderViewholde) holder;
        item.updateViews();
        if (headerAdress != null) {
            //有收货地址
            item.header_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //处理双击
                    if (PengUtils.isSameTime()) {
                        return;
                    }
                    if (headerViewClickedListener != null) {
                        headerViewClickedListener.onHeaderContainerHasAddressClicked(v);
                    }
                }
            });
        } else {
            item.header_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //处理双击
                    if (PengUtils.isSameTime()) {
                        return;
                    }
                    if (headerViewClickedListener != null) {
                        headerViewClickedListener.onHeaderContainerNoAddressClicked(v);
                    }
                }
            });
        }
        item.market_address_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //处理双击
                if (PengUtils.isSameTime()) {
                    return;
                }
                if (headerViewClickedListener != null) {
                    headerViewClickedListener.onSelectedMarketAddressClicked(v);
                }
            }
        });

        item.discount_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //处理双击
                if (PengUtils.isSameTime()) {
                    return;
                }
                if (headerViewClickedListener != null) {
                    headerViewClickedListener.onDiscountCouponClicked(v);
                }
            }
        });
    }

    /**
     * 设置购物车条目显示
     */
    private void setCartViewHoler(RecyclerView.ViewHolder holder, final int position) {
        // position is already the shoppingCartDatas index. The entry's goods object is cast to
        // PromotionsBean, and the product shown is getProducts() at getCurrentIndex(), so each
        // cart row stands for one product inside a promotion group.
        final ShoppingCartGoodsBean resultBean = shoppingCartDatas.get(position);
        int showType = resultBean.getItemShowType();
        final ShoppingCartResponse.PromotionsBean promotionsBean = (ShoppingCartResponse.PromotionsBean) resultBean.getGoods();

        final CartVIewHolder item = (CartVIewHolder) holder;

        // Sets margins, background and header visibility from the show-type code before
        // updateViews runs. updateViews can still hide the header, because setNormal does so for
        // goods type 86301.
        switch (showType) {
            case 4555:
                item.setHeaderShow(true);
                //普通物品和组合物品的头部处理不同
                item.setHeaderDividerShow(false);
                item.setHeaderDividerMarginLeft(false);

                // The first cart row gets 10dp above it; every other row gets 5dp.
                if (position == 0) {//在第一个条目
                    item.setContainerMarginTopAndBottom(margin * 2, 0);
                } else {
                    item.setContainerMarginTopAndBottom(margin, 0);
                }
                item.container.setBackgroundResource(R.drawable.top_round_radius_bg);
                break;
            case 4556:
                item.setHeaderShow(false);
                item.setHeaderDividerShow(true);
                item.setHeaderDividerMarginLeft(true);
                item.setContainerMarginTopAndBottom(0, 0);
                item.container.setBackgroundResource(R.drawable.all_no_round_radius_bg);
                break;
            case 4557:
                item.setContainerMarginTopAndBottom(0, margin);
                item.container.setBackgroundResource(R.drawable.bottom_round_radius_bg);
                item.setHeaderShow(false);
                //普通物品和组合物品的头部处理不同
                item.setHeaderDividerShow(true);
                item.setHeaderDividerMarginLeft(true);
                break;
            case 4558:
                item.setHeaderShow(true);
                //普通物品和组合物品的头部处理不同
                item.setHeaderDividerShow(false);
                item.setHeaderDividerMarginLeft(false);
                // The first row gets a 10dp top margin and any other row 5dp. The bottom margin is
                // 5dp in every branch.
                if (position == 0 && position == shoppingCartDatas.size() - 1) {//在第一个条目
                    item.setContainerMarginTopAndBottom(margin * 2, margin);
                } else if (position == 0 && position != shoppingCartDatas.size() - 1) {//在第一个条目
                    item.setContainerMarginTopAndBottom(margin * 2, margin);
                } else if (position != 0 && position == shoppingCartDatas.size() - 1) {//在最后一个条目
                    item.setContainerMarginTopAndBottom(margin, margin);
                } else {
                    item.setContainerMarginTopAndBottom(margin, margin);
                }
                item.container.setBackgroundResource(R.drawable.all_round_radius_bg);
                break;

        }

        // Must follow the switch: it fills text and prices and, for goods type 86301, hides a
        // header the switch may have shown.
        item.updateViews(shoppingCartDatas.get(position));

        //首个条目为非普通商品时显示顶部分割线
        if (position == 0 && resultBean.getGoodsType() != 86301) {
            item.setHeaderDividerShow(true);
            item.setHeaderDividerMarginLeft(false);
        }
        // The handlers below capture position and isSelected from this bind. The list setters call
        // notifyDataSetChanged, which rebinds rows and replaces these handlers.
        item.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PengUtils.isSameTime()) return;
                if (cartTypeClickedListener != null) {
                    cartTypeClickedListener.onItemClicked(position);
                }
            }
        });
        //选中处理
        final boolean isSelected = promotionsBean.getProducts().get(resultBean.getCurrentIndex()).isIsSelected();

        // Sends the opposite of the selection state read at bind time, which is the state being
        // asked for, together with the CheckBox itself.
        item.good_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PengUtils.isSameTime()) return;
                if (cartTypeClickedListener != null) {
                    cartTypeClickedListener.onGoodCheckClicked(position, !isSelected, item.good_check);
                }
            }
        });
        item.header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PengUtils.isSameTime()) return;
                if (cartTypeClickedListener != null) {
                    cartTypeClickedListener.onHeaderRightClicked(position);
                }
            }
        });
        //增减条目数
        item.shopping_add_substract.setAddOrSubtractClickedListener(new AddSubtractView.OnAddOrSubtractClickedListener() {
            @Override
            public void onAddClicked(int number) {
                // Numbers above the stepper's maxGoodsNum are dropped without calling the
                // listener. A number equal to the maximum still goes through.
                if (number > item.shopping_add_substract.maxGoodsNum) {
                    return;
                }

                if (cartTypeClickedListener != null) {
                    cartTypeClickedListener.onAddOneClicked(position, number, item.shopping_add_substract);
                }
            }

            @Override
            public void onSubtractClicked(final int number) {
                // Going below minGoodsNum asks for confirmation first: only the dialog's right
                // button forwards the subtract, and the left one does nothing. Example: with
                // minGoodsNum 1, reaching 0 opens the dialog, while reaching 1 forwards at once.
                if (number < item.shopping_add_substract.minGoodsNum) {//数量小于最小值时，显示提示框询问用户
                    SimpleTwoBtDialog simpleTwoBtDialog = new SimpleTwoBtDialog(item.context);
                    simpleTwoBtDialog.setTitle("是否确定删除此商品？");
                    simpleTwoBtDialog.show();
                    simpleTwoBtDialog.setOnDialogBtClickedListener(new SimpleTwoBtDialog.OnDialogBtClickedListener() {
                        @Override
                        public void onLeftClickedListener(View v) {//取消不做处理

                        }

                        @Override
                        public void onRightClickedListener(View v) {
                            if (cartTypeClickedListener != null) {
                                cartTypeClickedListener.onSubtractClicked(position, number, item.shopping_add_substract);
                            }
                        }
                    });
                } else {
                    if (cartTypeClickedListener != null) {
                        cartTypeClickedListener.onSubtractClicked(position, number, item.shopping_add_substract);
                    }
                }


            }
        });
        //关闭条目
        item.close_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PengUtils.isSameTime()) return;
                if (cartTypeClickedListener != null) {
                    cartTypeClickedListener.onCloseClicked(position);
                }
            }
        });
        //备注点击处理
        item.remark_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PengUtils.isSameTime()) return;
                if (cartTypeClickedListener != null) {
                    cartTypeClickedListener.onRemarkClicked(position, item.remark_item);
                }
            }
        });


    }


    /**
     * 设置失效列表显示
     *
     * @param holder
     */
    private void setInvalidViewHolder(RecyclerView.ViewHolder holder) {


        // Builds one card for all invalid goods. Entry 0 fills the holder's own views, and each
        // further entry is inflated into expanded_container, which stays hidden until get_more is
        // tapped. invalidDatas must be non-empty; getItemViewType only produces ITEM_INVALID when
        // it is.
        final InvalidGoodsViewHolder item = (InvalidGoodsViewHolder) holder;
        item.container.setBackgroundResource(R.drawable.all_round_radius_bg);
        // The card gets 5dp above and below, whatever rows surround it.
        item.setContainerMarginTopAndBottom(margin, margin);

        item.setHeaderShow(true);
        item.setFooterShow(true);

        item.updateViews(invalidDatas.get(0));
        item.good_check.setEnabled(false);//置灰
        // Cleared before re-adding, so a rebound or recycled holder does not pile up duplicate
        // rows on each bind.
        item.expanded_container.removeAllViews();

        //设置具体商品显示
        item.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止双击
                if (PengUtils.isSameTime()) return;
                if (invalidTypeClickedListener != null) {
                    // The main row reports index 0 of invalidDatas.
                    invalidTypeClickedListener.onItemClicked(0);
                }
            }
        });

        item.close_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止双击
                if (PengUtils.isSameTime()) return;
                if (invalidTypeClickedListener != null) {
                    invalidTypeClickedListener.onCloseBtClicked(0);
                }
            }
        });

        // totalWidth grows by dp2px(110) for each extra entry and is handed to DropdownAnimat.
        // Example: with three invalid goods the loop runs for i = 1 and 2, giving twice
        // dp2px(110).
        int totalWidth = 0;
        int two_good_distance = QMUIDisplayHelper.dp2px(item.context, 110);

        // Starts at 1 because entry 0 is already shown in the main row. i is also the index
        // reported to the listener.
        for (int i = 1; i < invalidDatas.size(); i++) {
            // Copied to a final local so each row's click handlers report their own index.
            final int position = i;
            ShoppingCartResponse.LoseProductsBean animGood = (ShoppingCartResponse.LoseProductsBean) invalidDatas.get(i).getGoods();
            // Inflated without a parent and added to expanded_container at the end of the loop.
            View animView = LayoutInflater.from(item.context).inflate(R.layout.item_shopping_cart_invalid_item, null);
            // These rows have no holder, so their views are found by id inside the inflated row.
            ImageView goods_pic = (ImageView) animView.findViewById(R.id.goods_pic);
            View header_divider = (View) animView.findViewById(R.id.header_divider);
            TextView goods_name = (TextView) animView.findViewById(R.id.goods_name);
            TextView goods_size = (TextView) animView.findViewById(R.id.goods_size);
            TextView goods_price = (TextView) animView.findViewById(R.id.goods_price);
            TextView old_price = (TextView) animView.findViewById(R.id.old_price);
            AddSubtractView shopping_add_substract = (AddSubtractView) animView.findViewById(R.id.shopping_add_substract);
            CheckBox good_check = (CheckBox) animView.findViewById(R.id.good_check);
            QMUIAlphaImageButton close_item = (QMUIAlphaImageButton) animView.findViewById(R.id.close_item);

            shopping_add_substract.setVisibility(View.VISIBLE);
            shopping_add_substract.setClicked(false);
            // Shows the stored quantity in a stepper set to not-clicked, matching the main row.
            shopping_add_substract.setNumberEtStr(animGood.getProductNum());
            good_check.setEnabled(false);

            //设置分割线的margin
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(header_divider.getLayoutParams());
            // Indents the divider 110dp, the same value BaseViewHolder uses for dividerMarginLeft.
            dividerParams.setMargins(two_good_distance, 0, 0, 0);
            header_divider.setLayoutParams(dividerParams);

            PengUtils.simpleLoadImage(item.context, animGood.getProductPic(), goods_pic);
            goods_name.setText(animGood.getProductName());
            goods_size.setText(animGood.getUnit());
            // Adds the strike-through flag to the old-price paint, as initBaseViews does for the
            // main row.
            old_price.getPaint().setFlags(old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Same rule as InvalidGoodsViewHolder.updateViews: the old price shows only when it is
            // positive and above the current price. Otherwise it is INVISIBLE, which keeps its
            // space. Example: original 1500 and price 1200 show both; original 0 shows only 1200.
            if (animGood.getOriginalPrice() > 0 && animGood.getOriginalPrice() > animGood.getProductPrice()) {//有原价才显示，没有则不显示
                old_price.setVisibility(View.VISIBLE);
                old_price.setText(PengUtils.getMoneyShowWithUnit(animGood.getOriginalPrice()));

                goods_price.setText(PengUtils.getMoneyShow(animGood.getProductPrice()));
            } else {
                old_price.setVisibility(View.INVISIBLE);
                goods_price.setText(PengUtils.getMoneyShow(animGood.getProductPrice()));
            }


            //设置具体商品显示
            animView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PengUtils.isSameTime()) return;
                    if (invalidTypeClickedListener != null) {
                        invalidTypeClickedListener.onItemClicked(position);
                    }
                }
            });

            close_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PengUtils.isSameTime()) return;
                    if (invalidTypeClickedListener != null) {
                        invalidTypeClickedListener.onCloseBtClicked(position);
                    }
                }
            });
            totalWidth += QMUIDisplayHelper.dp2px(item.context, 110);
            item.expanded_container.addView(animView);
        }
        // Collapsed on every bind, so a rebind closes an opened list; setGetmoreEnableState below
        // likewise resets the label.
        item.expanded_container.setVisibility(View.GONE);
        // Created per bind with this bind's totalWidth; the toggle handler below closes over it.
        final DropdownAnimat dropdownAnimat = new DropdownAnimat(totalWidth);
        // Expanding needs at least one extra entry. With a single invalid good the button is
        // disabled and any handler from an earlier bind of this holder is removed.
        if (invalidDatas.size() > 1) {
            item.get_more.setEnabled(true);
            item.get_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PengUtils.isSameTime()) return;

                    //展开更多或收起
                    if (item.expanded_container.getVisibility() == View.VISIBLE) {//显示状态，关闭
                        dropdownAnimat.animClose(item.expanded_container);
                        item.setGetmoreListDownShow(false);

                    } else {//关闭状态，打开
                        dropdownAnimat.animOpen(item.expanded_container);
                        item.setGetmoreListDownShow(true);
                    }

                }
            });

        } else {
            item.get_more.setOnClickListener(null);
            item.get_more.setEnabled(false);
        }
        item.setGetmoreEnableState(invalidDatas.size() > 1);//是否是多条目会确定按钮是否可以点击

        item.clear_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止双击
                if (PengUtils.isSameTime()) return;
                if (invalidTypeClickedListener != null) {
                    invalidTypeClickedListener.onDeleteAllClicked();
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Counts one top row, an empty-cart row when the cart is empty, one row per cart entry,
        // one row for the whole invalid block when it has entries, and the grid row whenever
        // mayFavoriateDatas is non-null, even if empty. Example: three cart goods and two invalid
        // goods give 1 + 3 + 1 + 1 = 6.
        int itemCount = 1;//头部
        if (shoppingCartDatas == null || shoppingCartDatas.size() == 0) {
            itemCount++;
        }
        if (invalidDatas != null && invalidDatas.size() > 0) {
            itemCount++;
        }
        if (shoppingCartDatas != null) {
            itemCount += shoppingCartDatas.size();
        }
        if (mayFavoriateDatas != null) {
            itemCount++;//猜你喜欢条目
        }
        // Cached for setMayFavoriteViewHoler, which compares positions against itemCount - 2.
        this.itemCount = itemCount;
        return itemCount;
    }


    @Override
    public int getItemViewType(int position) {
        // Maps positions to the layout counted by getItemCount. Example: with three cart goods and
        // two invalid goods, 0 is the top row, 1 to 3 are cart rows, 4 (cart size + 1) is the
        // invalid block, and 5 falls through to ITEM, the grid. With an empty cart and two invalid
        // goods, 0 is the top row, 1 is ITEM_NOMSG_JUST_MARGIN, 2 is the invalid block and 3 is
        // the grid.
        int viewType = ITEM;
        if (position == 0) {
            viewType = ITEM_HEADER;
        } else if (position == 1 && shoppingCartDatas.size() == 0 && invalidDatas.size() == 0) {
            viewType = ITEM_NOMSG;
        } else if (position == 1 && shoppingCartDatas.size() == 0 && invalidDatas.size() > 0) {
            viewType = ITEM_NOMSG_JUST_MARGIN;
        } else if (invalidDatas != null && invalidDatas.size() > 0) {
            // With an empty cart the invalid block sits at 2, after the top and empty-cart rows.
            // Otherwise it sits right after the last cart row.
            if (shoppingCartDatas.size() == 0 && position == 2) {
                viewType = ITEM_INVALID;
            } else if (shoppingCartDatas != null && position == shoppingCartDatas.size() + 1) {
                viewType = ITEM_INVALID;
            } else {
                if (shoppingCartDatas != null && shoppingCartDatas.size() > 0) {
                    // Cart rows occupy positions 1 to the cart size. Any other position that is
                    // not the invalid block stays ITEM.
                    if (position < shoppingCartDatas.size() + 1 && position > 0) {
                        //第一个是头部，肯定不是任何一个条目
                        viewType = ITEM_SHOPPINGCART;
                    }
                }

            }
        } else if (shoppingCartDatas != null && shoppingCartDatas.size() > 0) {
            if (position < shoppingCartDatas.size() + 1 && position > 0) {
                //第一个是头部，肯定不是任何一个条目
                viewType = ITEM_SHOPPINGCART;
            }
        }

        return viewType;


    }

    /**
     * holder基类
     * 主要针对同一个views的处理，优化代码，减少不同holder里面相同处理
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        /**
         * Fields shared by the cart, invalid and single-suggestion rows. Any layout used with a
         * subclass must provide each of these ids, since the binding requires them all.
         */
        @BindView(R.id.container)
        LinearLayout container;
        @BindView(R.id.header_container)
        RelativeLayout header_container;
        @BindView(R.id.header_title)
        TextView header_title;
        @BindView(R.id.header_title_container)
        RelativeLayout header_title_container;
        @BindView(R.id.header_left)
        LinearLayout header_left;
        @BindView(R.id.discount_name)
        TextView discount_name;
        @BindView(R.id.discount_type)
        TextView discount_type;
        @BindView(R.id.header_right)
        QMUIAlphaTextView header_right;
        @BindView(R.id.header_divider)
        View header_divider;

        @BindView(R.id.good_check)
        CheckBox good_check;
        @BindView(R.id.goods_pic)
        ImageView goods_pic;
        @BindView(R.id.goods_invalid_icon)
        ImageView goods_invalid_icon;
        @BindView(R.id.invalid_title)
        TextView invalid_title;
        @BindView(R.id.goods_name)
        TextView goods_name;
        @BindView(R.id.goods_size)
        QMUIRoundButton goods_size;
        @BindView(R.id.discount_msg)
        TextView discount_msg;
        @BindView(R.id.goods_price)
        TextView goods_price;
        @BindView(R.id.old_price)
        TextView old_price;
        @BindView(R.id.shopping_cart)
        QMUIAlphaImageButton shopping_cart;
        @BindView(R.id.shopping_add_substract)
        AddSubtractView shopping_add_substract;

        @BindView(R.id.get_more)
        QMUIAlphaTextView get_more;
        @BindView(R.id.expanded_container)
        LinearLayout expanded_container;
        @BindView(R.id.clear_goods)
        QMUIAlphaTextView clear_goods;
        @BindView(R.id.content_container)
        LinearLayout content_container;
        @BindView(R.id.footer_container)
        LinearLayout footer_container;

        /**
         * Taken from itemView, so resource lookups and dp conversions use the row's own context.
         */
        Context context;
        /**
         * marginLeft is 0 and is applied on both sides by setContainerMarginTopAndBottom.
         * dividerMarginLeft is 110dp in pixels, for the indented divider.
         */
        int marginLeft = 0;
        int dividerMarginLeft = 0;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife binds by the runtime class, so a subclass such as CartVIewHolder has its
            // own extra fields filled here, before its constructor body runs. context must be set
            // before initBaseViews, which reads it.
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
            marginLeft = QMUIDisplayHelper.dp2px(context, 0);
            dividerMarginLeft = QMUIDisplayHelper.dp2px(context, 110);

            initBaseViews();

        }

        /**
         * Sets the defaults each row starts with: the header hidden until setHeaderShow, the old
         * price struck through, press-alpha feedback on the two footer buttons, and a translucent
         * background behind the product picture.
         */
        private void initBaseViews() {
            //headView一般不需要，所以默认隐藏

            header_container.setVisibility(View.GONE);
            //删除线
            old_price.getPaint().setFlags(old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            //清空失效商品
            clear_goods.setChangeAlphaWhenPress(true);
            //展开
            get_more.setChangeAlphaWhenPress(true);
            goods_pic.setBackgroundColor(context.getResources().getColor(R.color.colorTranslucent));
        }


        //设置列表条目的margin
        public void setContainerMarginTopAndBottom(int marginTopDp, int marginBottomDp) {
            // Arguments are in dp and are converted here, so callers pass multiples of margin
            // rather than pixels. The new params take only the current width and height, so any
            // XML margins on container are replaced by these four values.
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(container.getLayoutParams());

            int marginTop = QMUIDisplayHelper.dp2px(context, marginTopDp);
            int marginBottom = QMUIDisplayHelper.dp2px(context, marginBottomDp);
            containerParams.setMargins(marginLeft, marginTop, marginLeft, marginBottom);
            container.setLayoutParams(containerParams);

        }

        //设置header显示
        public void setHeaderShow(boolean isShow) {
            if (isShow) {
                header_container.setVisibility(View.VISIBLE);
            } else {
                header_container.setVisibility(View.GONE);
            }
        }

        //设置失效商品中底部显示是否显示
        public void setFooterShow(boolean isShow) {
            if (isShow) {
                footer_container.setVisibility(View.VISIBLE);
            } else {
                footer_container.setVisibility(View.GONE);
            }

        }

        //设置购物车普通类型时显示
        public void showCartType() {
            // showCartType, showInvalidType and showMayFavoriteType each set the same nine views,
            // footer included. Calling any one of them fully replaces the look set by another.
            invalid_title.setVisibility(View.GONE);
            header_left.setVisibility(View.VISIBLE);
            header_title_container.setVisibility(View.GONE);
            header_right.setVisibility(View.VISIBLE);
            good_check.setVisibility(View.VISIBLE);
            goods_invalid_icon.setVisibility(View.GONE);
            old_price.setVisibility(View.VISIBLE);
            shopping_cart.setVisibility(View.VISIBLE);

            footer_container.setVisibility(View.GONE);

        }

        //设置失效商品类型时显示
        public void showInvalidType() {
            invalid_title.setVisibility(View.VISIBLE);
            header_left.setVisibility(View.GONE);
            header_title_container.setVisibility(View.GONE);
            header_right.setVisibility(View.GONE);
            good_check.setVisibility(View.GONE);
            goods_invalid_icon.setVisibility(View.VISIBLE);
            old_price.setVisibility(View.GONE);
            shopping_cart.setVisibility(View.GONE);

            footer_container.setVisibility(View.VISIBLE);
        }

        //设置猜你喜欢类型时显示
        public void showMayFavoriteType() {
            invalid_title.setVisibility(View.GONE);
            header_left.setVisibility(View.GONE);
            header_title_container.setVisibility(View.VISIBLE);
            header_right.setVisibility(View.GONE);
            good_check.setVisibility(View.GONE);
            goods_invalid_icon.setVisibility(View.GONE);
            old_price.setVisibility(View.GONE);
            shopping_cart.setVisibility(View.VISIBLE);

            footer_container.setVisibility(View.GONE);
        }

        //显示为购物车显示还是增减显示
        public void setShoppingCartShow(boolean isVisible) {
            // Toggles between the cart icon and the quantity stepper. When the stepper is hidden,
            // the soft keyboard is hidden through it as well.
            if (isVisible) {//显示为购物车状态
                shopping_cart.setVisibility(View.VISIBLE);
                shopping_add_substract.setVisibility(View.GONE);
                PengUtils.hideSoftInput(shopping_add_substract);
            } else {
                shopping_cart.setVisibility(View.GONE);
                shopping_add_substract.setVisibility(View.VISIBLE);
            }
        }

        //设置展开图标的文字图标
        public void setGetmoreListDownShow(boolean isggeted) {
            // Only the label differs between the two states. Both set the same icon with bounds
            // taken from its minimum size, because setCompoundDrawables draws a drawable within
            // its preset bounds.
            if (isggeted) {//显示收起
                get_more.setText("收起");
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_getmore_two_lines);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                get_more.setCompoundDrawables(drawable, null, null, null);

            } else {//显示展开
                get_more.setText("展开");
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_getmore_two_lines);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                get_more.setCompoundDrawables(drawable, null, null, null);

            }

        }

        public void setGetmoreEnableState(boolean isEnable) {
            // Chooses the normal or the grey icon by enabled state and resets the label to the
            // expand text in both cases. This also undoes an earlier setGetmoreListDownShow(true).
            if (isEnable) {//有效状态
                //显示展开
                get_more.setText("展开");
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_getmore_two_lines);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                get_more.setCompoundDrawables(drawable, null, null, null);
                get_more.setTextColor(Color.parseColor("#999999"));
            } else {
                get_more.setText("展开");
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_getmore_two_lines_grey);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                get_more.setCompoundDrawables(drawable, null, null, null);
                get_more.setTextColor(Color.parseColor("#999999"));
            }
        }

        public void setHeaderDividerShow(boolean isShow) {
            if (isShow) {
                header_divider.setVisibility(View.VISIBLE);
            } else {
                header_divider.setVisibility(View.GONE);
            }

        }

        public void setHeaderDividerMarginLeft(boolean isMarginLeft) {
            // Rebuilds the divider params from its width and height, then sets the left margin to
            // dividerMarginLeft or 0; the other three margins become 0.
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(header_divider.getLayoutParams());
            if (isMarginLeft) {
                dividerParams.setMargins(dividerMarginLeft, 0, 0, 0);
            } else {
                dividerParams.setMargins(0, 0, 0, 0);
            }
            header_divider.setLayoutParams(dividerParams);

        }


    }

    class MayFavoriteViewHolder extends BaseViewHolder {
        @BindView(R.id.goods_pic_show_type)
        TextView goods_pic_show_type;

        public MayFavoriteViewHolder(@NonNull View itemView) {
            super(itemView);

        }

        /**
         * The goods object must be a MayFavoriteResponse, or the cast throws ClassCastException.
         */
        public void updateViews(ShoppingCartGoodsBean resultBean) {
            MayFavoriteResponse mayFavoriteResponse = (MayFavoriteResponse) resultBean.getGoods();

            PengUtils.simpleLoadImage(context, mayFavoriteResponse.getMainUrl().getUrl(), goods_pic);
            goods_name.setText(mayFavoriteResponse.getProductName());
            goods_size.setText(mayFavoriteResponse.getProductSpecific());

            //金额显示
            if (mayFavoriteResponse.getPromotionPrice() < mayFavoriteResponse.getPrice() && mayFavoriteResponse.getPromotionPrice() != 0) {//促销价小于普通价且不为0
                old_price.setVisibility(View.VISIBLE);
                old_price.setText(PengUtils.getMoneyShowWithUnit(mayFavoriteResponse.getPrice()));
                goods_price.setText(PengUtils.getMoneyShow(mayFavoriteResponse.getPromotionPrice()));
            } else {
                old_price.setVisibility(View.GONE);
                goods_price.setText(PengUtils.getMoneyShow(mayFavoriteResponse.getPrice()));
            }

            //售空状态
            if (mayFavoriteResponse.getStockQuantity() <= 0) {//售空状态
                goods_pic_show_type.setVisibility(View.VISIBLE);
            } else {
                goods_pic_show_type.setVisibility(View.GONE);
            }

        }

    }

    /**
     * 猜你喜欢展示的holder
     * 所有猜你喜欢显示在此
     */
    class MayFavoriteViewHolder830 extends RecyclerView.ViewHolder {
        @BindView(R.id.may_favorite_recycleview)
        RecyclerView recyclerView;
        /**
         * Created once in initViews and reused across binds.
         */
        MayFavoriteAdapter830 adapter;
        Context context;

        public MayFavoriteViewHolder830(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();

            initViews();
        }

        private void initViews() {
            // Sets up a two-column grid with 10dp spacing and its adapter once per holder, so
            // binds only swap the data. The decoration is added here rather than in bind, so it is
            // not stacked again on each rebind.
            int decodationWidth = QMUIDisplayHelper.dp2px(context, 10);
            GridDividerItemDecoration gridDividerItemDecoration = new GridDividerItemDecoration(decodationWidth, decodationWidth);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.addItemDecoration(gridDividerItemDecoration);
            adapter = new MayFavoriteAdapter830();
            recyclerView.setAdapter(adapter);

        }
    }


    class NoMsgViewholder extends RecyclerView.ViewHolder {
        @BindView(R.id.go_shopping)
        QMUIAlphaButton go_shopping;
        @BindView(R.id.nomsg_container)
        LinearLayout nomsg_container;
        Context context;

        public NoMsgViewholder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();

        }
    }

    class HeaderViewholde extends RecyclerView.ViewHolder {
        @BindView(R.id.header_container)
        LinearLayout header_container;


        @BindView(R.id.adress_details)
        TextView adress_details;
        @BindView(R.id.city_area_eg)
        TextView city_area_eg;
        @BindView(R.id.address_flag_container)
        LinearLayout address_flag_container;
        @BindView(R.id.address_right)
        TextView address_right;
        @BindView(R.id.adress_flag)
        QMUIRoundButton adress_flag;
        @BindView(R.id.username_phonenumber)
        TextView username_phonenumber;
        @BindView(R.id.market_and_coupon_container)
        LinearLayout market_and_coupon_container;
        @BindView(R.id.market_pic)
        ImageView market_pic;
        @BindView(R.id.market_address_container)
        QMUILinearLayout market_address_container;
        @BindView(R.id.market_address)
        TextView market_address;
        @BindView(R.id.discount_coupon)
        QMUIAlphaImageButton discount_coupon;
        Context context;

        public HeaderViewholde(@NonNull View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            ButterKnife.bind(this, itemView);
            initView();
        }

        private void initView() {
            //当营业点还没确定时，需要进行选择，故有点击变化
            market_address_container.setChangeAlphaWhenPress(true);
        }

        //刷新所有数据
        public void updateViews() {
            // Reads headerAdress and defaultShop from the enclosing adapter, so it shows whatever
            // setHeaderAdress and setDefaultShop stored last.
            if (headerAdress == null) {
                address_flag_container.setVisibility(View.GONE);
                adress_details.setText("您还没有设置收货地址～");
                address_right.setText("去新建");
                username_phonenumber.setVisibility(View.GONE);
            } else {
                address_flag_container.setVisibility(View.VISIBLE);
                // TextUtils.isEmpty treats null and "" alike, so either one hides the label tag.
                if (TextUtils.isEmpty(headerAdress.getLabel())) {
                    adress_flag.setVisibility(View.GONE);
                } else {
                    adress_flag.setVisibility(View.VISIBLE);
                }
                adress_flag.setText(headerAdress.getLabel());
                city_area_eg.setText(headerAdress.getArea());
                adress_details.setText(headerAdress.getBaseAddress());
                address_right.setText("");
                username_phonenumber.setVisibility(View.VISIBLE);
                // Receiver name and formatted phone number joined by two spaces.
                username_phonenumber.setText(headerAdress.getReceiveName() + "  " + PengUtils.getPhoneNumnerShow(headerAdress.getReceiveMobile()));
            }

            if (defaultShop != null) {
                market_and_coupon_container.setVisibility(View.VISIBLE);
                //显示营业点信息
                PengUtils.simpleLoadImage(context, defaultShop.getShopLogo(), market_pic);
                market_address.setText(defaultShop.getShopName());
            } else {
                market_and_coupon_container.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 失效商品格式
     */
    class InvalidGoodsViewHolder extends BaseViewHolder {
        @BindView(R.id.close_item)
        QMUIAlphaImageButton close_item;

        public InvalidGoodsViewHolder(@NonNull View itemView) {
            super(itemView);

        }

        public void updateViews(ShoppingCartGoodsBean resultBean) {
            // The goods object must be a LoseProductsBean. The stepper is shown, set to
            // not-clicked, with the stored quantity.
            ShoppingCartResponse.LoseProductsBean loseProductsBean = (ShoppingCartResponse.LoseProductsBean) resultBean.getGoods();

            PengUtils.simpleLoadImage(context, loseProductsBean.getProductPic(), goods_pic);
            goods_name.setText(loseProductsBean.getProductName());
            goods_size.setText(loseProductsBean.getUnit());

            if (loseProductsBean.getOriginalPrice() > 0 && loseProductsBean.getOriginalPrice() > loseProductsBean.getProductPrice()) {//有原价才显示，没有则不显示
                old_price.setVisibility(View.VISIBLE);
                old_price.setText(PengUtils.getMoneyShowWithUnit(loseProductsBean.getOriginalPrice()));

                goods_price.setText(PengUtils.getMoneyShow(loseProductsBean.getProductPrice()));
            } else {
                old_price.setVisibility(View.INVISIBLE);
                goods_price.setText(PengUtils.getMoneyShow(loseProductsBean.getProductPrice()));
            }

            shopping_add_substract.setVisibility(View.VISIBLE);
            shopping_add_substract.setClicked(false);
            shopping_add_substract.setNumberEtStr(loseProductsBean.getProductNum());


        }
    }

    /**
     * 正常商品显示格式
     */
    class CartVIewHolder extends BaseViewHolder {
        @BindView(R.id.close_item)
        QMUIAlphaImageButton close_item;
        @BindView(R.id.goods_pic_show_type)
        TextView goods_pic_show_type;

        @BindView(R.id.remark_item)
        QMUIRoundButton remark_item;


        /**
         * super has already bound every field and set context before this body runs, which lets
         * the icon lookup and remark_item work here. The remark icon is given 8dp square bounds,
         * because setCompoundDrawables needs explicit bounds.
         */
        public CartVIewHolder(@NonNull View itemView) {
            super(itemView);
            //重置备注icon
            Drawable remarkDrawable = context.getResources().getDrawable(R.mipmap.icon_edit);
            int dp8 = QMUIDisplayHelper.dp2px(context, 8);
            remarkDrawable.setBounds(0, 0, dp8, dp8);
            remark_item.setCompoundDrawables(remarkDrawable, null, null, null);
        }

        /**
         * Dispatches on goods type to fill the promotion header and the product content. Types
         * other than 86301, 86320, 86321 and 86322 skip both steps, leaving a recycled holder's
         * previous text and prices. Afterwards it reads the same product again for the sold-out
         * marker, the selection state and the remark.
         */
        public void updateViews(ShoppingCartGoodsBean resultBean) {
            //数据刷新
            int type=resultBean.getGoodsType();
            switch (type){
               case 86301://普通
                   setNormal(resultBean);
                    break;

               case 86321:
                   setManJian(resultBean);
                    break;

               case 86320://直降
                   setZhiJiang(resultBean);
                    break;
               case 86322:
                   setManzhe(resultBean);
                   break;

            }

            //因为组合promotion本身也存在图片，货品当前状态，所以取货品的状态
            ShoppingCartResponse.PromotionsBean promotionsBean= (ShoppingCartResponse.PromotionsBean) resultBean.getGoods();
            ShoppingCartResponse.PromotionsBean.ProductsBean resultProduct = promotionsBean.getProducts().get(resultBean.getCurrentIndex());
            if (!resultProduct.isIsEnough()) {//售空状态
                goods_pic_show_type.setVisibility(View.VISIBLE);
            } else {
                goods_pic_show_type.setVisibility(View.GONE);
            }
            // A selected product hides the close button and puts the stepper in its clicked state;
            // an unselected one does the reverse.
            if (resultProduct.isIsSelected()) {
                close_item.setVisibility(View.GONE);
                shopping_add_substract.setClicked(true);

            } else {
                close_item.setVisibility(View.VISIBLE);
                shopping_add_substract.setClicked(false);
            }

            // The remark button shows only when a note object exists and its note list is
            // non-empty. Its label is the saved remark, or the default text when that is empty.
            ShoppingCartResponse.PromotionsBean.ProductsBean.ResProductNoteVOBean resProductNoteVO =resultProduct.getResProductNoteVO();
            if(resProductNoteVO==null){//无备注对象
                remark_item.setVisibility(View.GONE);
            }else {
                List<String> noteStringList = resProductNoteVO.getNoteStringList();
                if(noteStringList==null||noteStringList.size()==0){//商家不可备注
                    remark_item.setVisibility(View.GONE);
                }else {
                    remark_item.setVisibility(View.VISIBLE);
                    String remarkTxt=resultProduct.getProductRemark();
                    if(TextUtils.isEmpty(remarkTxt)){
                        remark_item.setText("备注");
                    }else {
                        remark_item.setText(remarkTxt);
                    }
                }
            }


        }

        /**
         * 设置直降显示
         */
        private void setZhiJiang(ShoppingCartGoodsBean goodsBean) {
            // The three promotion setters differ only in badge text and background. Each writes
            // the promotion description, shows header_right with one of two labels chosen by
            // isIsReach, then calls setContent.
            ShoppingCartResponse.PromotionsBean promotionsBean= (ShoppingCartResponse.PromotionsBean) goodsBean.getGoods();
            ShoppingCartResponse.PromotionsBean.ProductsBean resultProduct = promotionsBean.getProducts().get(goodsBean.getCurrentIndex());

            discount_name.setText("直降");
            Drawable mazijan_bg = context.getResources().getDrawable(R.mipmap.manjian_bg);
            discount_name.setBackground(mazijan_bg);

            String msgStr = promotionsBean.getPromotionDesc();
            discount_type.setText(msgStr);

            if (promotionsBean.isIsReach()) {//满送到达情况下显示
                header_right.setVisibility(View.VISIBLE);
                header_right.setText("去凑单");
            } else {
                header_right.setVisibility(View.VISIBLE);
                header_right.setText("查看活动");
            }
            setContent(resultProduct);

        }
        /**
         * 设置普通显示
         */
        private void setNormal(ShoppingCartGoodsBean goodsBean) {
            // Goods of this type have no promotion header, so it is hidden before the content is
            // filled. This overrides the switch in setCartViewHoler, which runs first.
            setHeaderShow(false);
            ShoppingCartResponse.PromotionsBean promotionsBean= (ShoppingCartResponse.PromotionsBean) goodsBean.getGoods();
            ShoppingCartResponse.PromotionsBean.ProductsBean resultProduct = promotionsBean.getProducts().get(goodsBean.getCurrentIndex());
            setContent(resultProduct);

        }

        /**
         * 设置满件减/折显示
         */
        private void setManzhe(ShoppingCartGoodsBean goodsBean) {
            ShoppingCartResponse.PromotionsBean promotionsBean= (ShoppingCartResponse.PromotionsBean) goodsBean.getGoods();
            ShoppingCartResponse.PromotionsBean.ProductsBean resultProduct = promotionsBean.getProducts().get(goodsBean.getCurrentIndex());

            discount_name.setText("满件减/折");
            Drawable mazijan_bg = context.getResources().getDrawable(R.mipmap.manzhe_bg);
            discount_name.setBackground(mazijan_bg);

            String msgStr = promotionsBean.getPromotionDesc();
            discount_type.setText(msgStr);

            if (promotionsBean.isIsReach()) {//满送到达情况下显示
                header_right.setVisibility(View.VISIBLE);
                header_right.setText("去凑单");
            } else {
                header_right.setVisibility(View.VISIBLE);
                header_right.setText("查看活动");
            }
            setContent(resultProduct);

        }

        /**
         * 设置ManJian显示
         */
        public void setManJian(ShoppingCartGoodsBean goodsBean) {
            ShoppingCartResponse.PromotionsBean promotionsBean= (ShoppingCartResponse.PromotionsBean) goodsBean.getGoods();
            ShoppingCartResponse.PromotionsBean.ProductsBean resultProduct = promotionsBean.getProducts().get(goodsBean.getCurrentIndex());

            discount_name.setText("满折");
            Drawable mazijan_bg = context.getResources().getDrawable(R.mipmap.manjian_bg);
            discount_name.setBackground(mazijan_bg);

            String msgStr = promotionsBean.getPromotionDesc();
            discount_type.setText(msgStr);

            if (promotionsBean.isIsReach()) {//满送到达情况下显示
                header_right.setVisibility(View.VISIBLE);
                header_right.setText("去凑单");
            } else {
                header_right.setVisibility(View.VISIBLE);
                header_right.setText("查看活动");
            }

            setContent(resultProduct);
        }

        /**
         * Fills the content area shared by all goods types from the chosen product. The checkbox
         * mirrors isIsSelected from the data, so a state changed by a tap is replaced on the next
         * bind.
         */
        private void setContent(ShoppingCartResponse.PromotionsBean.ProductsBean resultProduct) {
            //内容区域统一，只用设置一次


            //选中状态
            good_check.setChecked(resultProduct.isIsSelected());
            //图片
            PengUtils.simpleLoadImage(context, resultProduct.getProductPic(), goods_pic);
            //名称
            goods_name.setText(resultProduct.getProductName());
            //规格
            goods_size.setText(resultProduct.getSpec());

            // A promotion price of 0 means no promotion, so it takes the else branch.
            // Example: product price 1200 and promotion price 990 show 990, with 1200 struck
            // through.
            if (resultProduct.getPromotionPrice() < resultProduct.getProductPrice() && resultProduct.getPromotionPrice() != 0) {//促销价格小于原价且不为0
                old_price.setVisibility(View.VISIBLE);
                old_price.setText(PengUtils.getMoneyShowWithUnit(resultProduct.getProductPrice()));

                goods_price.setText(PengUtils.getMoneyShow(resultProduct.getPromotionPrice()));
            } else {
                old_price.setVisibility(View.GONE);
                goods_price.setText(PengUtils.getMoneyShow(resultProduct.getProductPrice()));
            }
            // Shows the stored quantity in the stepper, whose numbers the add and subtract
            // handlers later forward.
            shopping_add_substract.setNumberEtStr(resultProduct.getProductNum());




        }

    }


    /**
     * Rebinds only position 0 and leaves the other rows as they are.
     */
    public void setHeaderAdress(ReceiveAddressResponse headerAdress) {
        this.headerAdress = headerAdress;
        notifyItemChanged(0);
    }

    /**
     * Like setHeaderAdress, this rebinds only position 0.
     */
    public void setDefaultShop(ShoppingCartResponse.ShopsBean defaultShop) {
        this.defaultShop = defaultShop;
        notifyItemChanged(0);
    }


    /**
     * 设置普通商品
     *
     * @param shoppingCartDatas
     */
    public void setShoppingCartDatas(List<ShoppingCartGoodsBean> shoppingCartDatas) {
        // Null clears the held list in place, and that list may be one a caller passed earlier.
        // Otherwise the caller's list itself is kept, not copied, so later edits to it appear only
        // after a notify call triggers a rebind.
        if (shoppingCartDatas == null) {
            this.shoppingCartDatas.clear();
        } else {
            this.shoppingCartDatas = shoppingCartDatas;
        }
        notifyDataSetChanged();
    }


    /**
     * 设置失效商品
     *
     * @param invalidDatas
     */
    public void setInvalidDatas(List<ShoppingCartGoodsBean> invalidDatas) {
        // Same contract as setShoppingCartDatas: null clears in place, and any other list is held
        // by reference.
        if (invalidDatas == null) {
            this.invalidDatas.clear();
        } else {
            this.invalidDatas = invalidDatas;
        }

        notifyDataSetChanged();
    }

    /**
     * 设置猜你喜欢列表
     *
     * @param mayFavoriateDatas
     */
    public void setMayFavoriateDatas(List<ShoppingCartGoodsBean> mayFavoriateDatas) {
        // Same contract as the other list setters. The grid row remains even when the list is
        // empty, because getItemCount only checks for null.
        if (mayFavoriateDatas == null) {
            this.mayFavoriateDatas.clear();
        } else {
            this.mayFavoriateDatas = mayFavoriateDatas;
        }
        notifyDataSetChanged();
    }


    /**
     * 无消息界面去逛逛按钮的点击
     *
     * @param listener
     */
    public void setOnNoMsgGoShoppingBtClickedListener(OnNoMsgGoShoppingBtClickedListener listener) {
        // Like the other listener setters, this takes effect without a rebind, because handlers
        // read the field when clicked rather than when bound.
        this.noMsgGoShoppingBtClickedListener = listener;

    }

    /**
     * 头部地址的点击监听
     *
     * @param listener
     */
    public void setOnHeaderViewClickedListener(OnHeaderViewClickedListener listener) {
        this.headerViewClickedListener = listener;
    }

    /**
     * 购物车点击回调
     *
     * @param listener
     */
    public void setOnCartTypeClickedListener(OnCartTypeClickedListener listener) {
        this.cartTypeClickedListener = listener;
    }


    /***
     * 无效物品列表点击回调
     * @param listener
     */
    public void setOnInvalidTypeClickedListener(OnInvalidTypeClickedListener listener) {
        this.invalidTypeClickedListener = listener;
    }

    /**
     * 猜你喜欢列表点击回调
     *
     * @param listener
     */
    public void setOnMayFavoriteypeClickedListener(OnMayFavoriteTypeClickedListener listener) {
        this.mayFavoriteypeClickedListener = listener;
    }

    //无消息界面回调
    public interface OnNoMsgGoShoppingBtClickedListener {
        /**
         * v is the go-shopping button that was tapped.
         */
        void onClicked(View v);
    }

    /**
     * 设置头部地址点击
     */
    public interface OnHeaderViewClickedListener {
        //有地址点击
        void onHeaderContainerHasAddressClicked(View v);

        //无地址
        void onHeaderContainerNoAddressClicked(View v);

        //选择营业点点击
        void onSelectedMarketAddressClicked(View v);

        //优惠券点击
        void onDiscountCouponClicked(View v);

    }

    //购物车类型点击事件
    public interface OnCartTypeClickedListener {
        /**
         * position is the index into shoppingCartDatas, not the adapter position.
         */
        void onItemClicked(int position);


        /**
         * isSelected is the requested state, the opposite of the one read at bind time.
         */
        void onGoodCheckClicked(int position, boolean isSelected, CheckBox checkBox);

        void onHeaderRightClicked(int position);

        void onShoppingCartClicked(int position);

        /**
         * number is the value reported by the stepper. It arrives only when it does not exceed
         * maxGoodsNum.
         */
        void onAddOneClicked(int position, int number, AddSubtractView pointView);

        /**
         * Called directly, or after the confirm dialog's right button when number is below
         * minGoodsNum.
         */
        void onSubtractClicked(int position, int number, AddSubtractView pointView);

        /**
         * Fired by a cart row's close button, with that row's shoppingCartDatas index.
         */
        void onCloseClicked(int position);

        //备注点击
        void onRemarkClicked(int position, QMUIRoundButton remarkItem);
    }

    /**
     * 失效商品点击回调
     */
    public interface OnInvalidTypeClickedListener {
        /**
         * position indexes invalidDatas: 0 for the main row, 1 and up for the expanded rows.
         */
        void onItemClicked(int position);

        void onShowMoreClicked();

        /**
         * Uses the same indexing as onItemClicked.
         */
        void onCloseBtClicked(int position);

        //全部删除点击回调
        void onDeleteAllClicked();
    }

    /**
     * For the grid row, positions and views come from MayFavoriteAdapter830 and are passed on
     * unchanged.
     */
    public interface OnMayFavoriteTypeClickedListener {
        void onItemClicked(int position);

        void onShoppingCartClicked(int position, View shoppingCart, View addSubtract);

        void onAddOneClicked(int position, int num, View pointView, View animView, View shopCart);

        void onSubtractClicked(int position, int number, View droipointView, View dropView);
    }


}
