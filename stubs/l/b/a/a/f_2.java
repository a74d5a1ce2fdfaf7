// Stands in for Fabric's logger accessor; the crash reporter's lines go to logcat by the caller.
package l.b.a.a;

public class f_2 {

    private static final f_2 logger = new f_2();

    // The logger.
    public static f_2 c() {
        return logger;
    }
}
