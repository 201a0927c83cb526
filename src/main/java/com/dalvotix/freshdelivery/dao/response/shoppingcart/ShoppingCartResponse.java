/*
 * Describes the shopping cart as a read-only response. It holds top-level totals, the discount,
 * the delivery fee and delivery text, then three lists. shops lists the stores with delivery and
 * selection flags. promotions groups cart products under each promotion, with a flag for whether
 * it is reached. loseProducts holds a separate flat list of product entries with their own price
 * fields. setProductRemark is the only method that changes anything after the object is filled;
 * every other member is a getter, so unset numbers read as zero, flags as false and lists as null.
 */
package com.dalvotix.freshdelivery.dao.response.shoppingcart;

import java.util.List;

/**
 * 购物车列表
 */
public class ShoppingCartResponse {
    /**
     * The totals, discount and fee are plain ints with no unit stated here. They are returned as
     * they arrived and are never recomputed from the lists below.
     */
    private int totalNum;
    private int totalAmount;
    private int discountAmount;
    private int orderDeliveryFee;
    private String deliveryDesc;
    /**
     * Each of the three lists is null rather than empty when absent, so callers must null-check
     * before iterating.
     */
    private List<ShopsBean> shops;
    private List<PromotionsBean> promotions;
    private List<LoseProductsBean> loseProducts;

    public int getTotalNum() {
        return totalNum;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public int getOrderDeliveryFee() {
        return orderDeliveryFee;
    }

    public String getDeliveryDesc() {
        return deliveryDesc;
    }

    public List<ShopsBean> getShops() {
        return shops;
    }

    public List<PromotionsBean> getPromotions() {
        return promotions;
    }

    public List<LoseProductsBean> getLoseProducts() {
        return loseProducts;
    }

    /**
     * One store in the cart. Its two booleans are read through the doubled-prefix getters
     * isIsDelivery and isIsSelected.
     */
    public static class ShopsBean {
        private String shopCode;
        private String shopName;
        private String shopLogo;
        private String addrDetail;
        private boolean isDelivery;
        private boolean isSelected;

        public String getShopCode() {
            return shopCode;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public String getAddrDetail() {
            return addrDetail;
        }

        public boolean isIsDelivery() {
            return isDelivery;
        }

        public boolean isIsSelected() {
            return isSelected;
        }
    }

    /**
     * A promotion and the cart products it covers. promotionType is an int whose values are not
     * defined in this class, and products is null when none were filled.
     */
    public static class PromotionsBean {
        private String promotionCode;
        private int promotionType;
        private String promotionDesc;
        private boolean isReach;
        private List<ProductsBean> products;

        public String getPromotionCode() {
            return promotionCode;
        }

        public int getPromotionType() {
            return promotionType;
        }

        public String getPromotionDesc() {
            return promotionDesc;
        }

        public boolean isIsReach() {
            return isReach;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        /**
         * A cart line inside a promotion. productNum is the quantity, and productPrice and
         * promotionPrice are separate fields; nothing here chooses between them.
         */
        public static class ProductsBean {
            private long id;
            private String productCode;
            private String productName;
            private String productPic;
            private String spec;
            private int productNum;
            private int productPrice;
            private int promotionPrice;
            private String productRemark;
            /**
             * Both flags default to false, so a product missing them reads as not selected and not
             * enough.
             */
            private boolean isSelected;
            private boolean isEnough;
            /**
             * This nested holder may be null, and its noteStringList may also be null, so both
             * levels need checks before the notes are shown.
             */
            private ResProductNoteVOBean resProductNoteVO;

            public long getId() {
                return id;
            }

            public String getProductCode() {
                return productCode;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductPic() {
                return productPic;
            }

            public String getSpec() {
                return spec;
            }

            public int getProductNum() {
                return productNum;
            }

            public int getProductPrice() {
                return productPrice;
            }

            public int getPromotionPrice() {
                return promotionPrice;
            }

            public String getProductRemark() {
                return productRemark;
            }

            /**
             * The only setter in this response. It replaces the remark in place, so every holder
             * of this same object sees the new text.
             */
            public void setProductRemark(String productRemark) {
                this.productRemark = productRemark;
            }

            public boolean isIsSelected() {
                return isSelected;
            }

            public boolean isIsEnough() {
                return isEnough;
            }

            public ResProductNoteVOBean getResProductNoteVO() {
                return resProductNoteVO;
            }

            public static class ResProductNoteVOBean {
                private List<String> noteStringList;

                public List<String> getNoteStringList() {
                    return noteStringList;
                }
            }
        }
    }

    /**
     * One entry of loseProducts, which is a separate flat product list with its own unit,
     * quantity, productPrice and originalPrice. It is not nested under any shop or promotion.
     */
    public static class LoseProductsBean {
        private long id;
        private String productName;
        private String productPic;
        private String unit;
        private int productNum;
        private int productPrice;
        private int originalPrice;

        public long getId() {
            return id;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductPic() {
            return productPic;
        }

        public String getUnit() {
            return unit;
        }

        public int getProductNum() {
            return productNum;
        }

        public int getProductPrice() {
            return productPrice;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }
    }
}
