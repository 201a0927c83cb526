/*
 * Holds a member number and paging values. The no-argument constructor leaves every field null,
 * and neither constructor assigns channelFlag, so it stays null.
 */
package com.dalvotix.freshdelivery.dao.request.usercenter;

public class IntegralRunningRequest {

    private String channelFlag;
    private String memberNumber;
    private Integer pageNumber;
    private Integer pageSize;

    public IntegralRunningRequest() {
    }




    public IntegralRunningRequest(String memberNumber,
                                  Integer pageNumber,
                                  Integer pageSize) {

        this.memberNumber = memberNumber;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }
}
