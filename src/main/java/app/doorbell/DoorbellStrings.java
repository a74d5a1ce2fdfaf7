/*
 * Holds fixed integer ids that the doorbell views pass around to name their texts. Each is a
 * compile-time constant, so it is copied into callers when they compile, and changing a value
 * needs those callers rebuilt.
 */
package app.doorbell;

/** String resource ids for the doorbell views. */
public final class DoorbellStrings {
    /**
     * The ids run one apart in declaration order, from this one to doorbell_version.
     */
    public static final int doorbell_cancel = 2131820665;
    
    public static final int doorbell_email_hint = 2131820666;
    
    public static final int doorbell_message_hint =
        2131820667;
    
    public static final int doorbell_nps_label = 2131820668;
    
    public static final int doorbell_nps_score_high =
        2131820669;
    
    public static final int doorbell_nps_score_low =
        2131820670;

    public static final int doorbell_send = 2131820671;
    
    public static final int doorbell_sending = 2131820672;
    
    public static final int doorbell_title = 2131820673;
    
    public static final int doorbell_version = 2131820674;
}
