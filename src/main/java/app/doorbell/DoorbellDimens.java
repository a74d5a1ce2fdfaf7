package app.doorbell;

/** Dimension resource ids for the doorbell views. */
public final class DoorbellDimens {
    /**
     * Fixed id, used as-is; it must match the compiled resource.
     */
    public static final int form_side_padding = 2131165373;
}
