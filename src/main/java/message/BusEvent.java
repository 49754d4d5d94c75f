package message;

/**
 * The event every BaseActivity receives over EventBus.
 */
public class BusEvent {
}
