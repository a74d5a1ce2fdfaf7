// Stands in for ReactiveNetwork's internet check: each tick becomes whether the host answers.
package g.d.a.a.a.d.a.b;

import rx.functions.Func1;

public class a implements Func1<Long, Boolean> {

    public final b strategy;
    public final String host;
    public final int port;
    public final int timeoutInMs;
    public final g.d.a.a.a.d.a.a.a errorHandler;

    public a(b strategy, String host, int port, int timeoutInMs, g.d.a.a.a.d.a.a.a errorHandler) {
        this.strategy = strategy;
        this.host = host;
        this.port = port;
        this.timeoutInMs = timeoutInMs;
        this.errorHandler = errorHandler;
    }

    @Override
    public Boolean call(Long tick) {
        return strategy.a(host, port, timeoutInMs, errorHandler);
    }
}
