package br.com.lanrivel.cegonheiro;

/**
 * Receives the bid text and chosen driver id from the bid dialog.
 */
public interface IDriverBidAlertListener {
	void onDriverBidConfirm(String driverBid, int selectedDriverId);
}
