/*
 * Holds one page of product evaluations as nested types: the top object points to a PageBean,
 * whose list holds one ResultBean per evaluation with the reviewer's nickname, avatar URL, time
 * and text. No field has a setter or assigning constructor, so every getter returns null until the
 * object is filled in from outside.
 */
package com.dalvotix.freshdelivery.dao.response.category;

import java.util.List;

/**
 * 商品评价分页
 */
public class AssessmnetDetailsResponse {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            private String nickName;
            private String avatarUrl;
            /**
             * The time is kept as a string in whatever form it arrives; nothing here parses it.
             */
            private String evaluateTime;
            private String evaluateContext;

            public String getNickName() {
                return nickName;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public String getEvaluateTime() {
                return evaluateTime;
            }

            public String getEvaluateContext() {
                return evaluateContext;
            }
        }
    }
}
