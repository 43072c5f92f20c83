package in.nortavan.bulbulapplication.interfaces;

/**
 * Receives a tap from a dialog or a list row, by the id of the view tapped.
 */
public interface OnEventListener {
    void onEventListener(int type);

    void onEventListener(int type, Object object);
}
