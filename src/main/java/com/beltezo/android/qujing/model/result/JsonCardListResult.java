package com.beltezo.android.qujing.model.result;

import java.util.List;

/**
 * The card types the rider can hold, with the state of each.
 */
public class JsonCardListResult {

	private List<CardsBean> cards;

	public List<CardsBean> getCards() {
		return cards;
	}

	public void setCards(List<CardsBean> cards) {
		this.cards = cards;
	}

	public static class CardsBean {
		/**
		 * 1 ordinary card, 201 staff card
		 */
		private int cardType;

		/**
		 * 0 not opened, 1 opened, 2 under review
		 */
		private int status;

		private String cardName;

		private String cardImg;

		public int getCardType() {
			return cardType;
		}

		public void setCardType(int cardType) {
			this.cardType = cardType;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public String getCardName() {
			return cardName;
		}

		public void setCardName(String cardName) {
			this.cardName = cardName;
		}

		public String getCardImg() {
			return cardImg;
		}

		public void setCardImg(String cardImg) {
			this.cardImg = cardImg;
		}
	}
}
