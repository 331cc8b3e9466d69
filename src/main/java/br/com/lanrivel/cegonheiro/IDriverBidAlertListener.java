package br.com.lanrivel.cegonheiro;

/**
 * Receives the gathering date and the free slots from the bid dialog.
 */
public interface IDriverBidAlertListener {
	void onDriverBidConfirm(String gatheringDate, int slots);
}
