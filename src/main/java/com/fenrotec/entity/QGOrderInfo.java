/*
 * Immutable order details the game passes to QGManager.pay, which keeps them in GameSession for
 * the pay page; every value stays a string as given, such as an amount of "6.00".
 */
package com.fenrotec.entity;

public final class QGOrderInfo {
	private final String orderSubject;
	private final String productOrderId;
	private final String amount;
	private final String extrasParams;

	public QGOrderInfo(String orderSubject, String productOrderId, String amount, String extrasParams) {
		this.orderSubject = orderSubject;
		this.productOrderId = productOrderId;
		this.amount = amount;
		this.extrasParams = extrasParams;
	}

	public String getOrderSubject() {
		return orderSubject;
	}

	public String getProductOrderId() {
		return productOrderId;
	}

	public String getAmount() {
		return amount;
	}

	public String getExtrasParams() {
		return extrasParams;
	}
}
