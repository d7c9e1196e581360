/*
 * Provides a no-argument callback that passes a fixed DbServer to a one-argument callback. Both
 * branches of the index test make the same call, so the index does not change what happens.
 */
package app.player;

import com.velnovex.zalvolia.data.model.DbServer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ServerSelectAction implements Function0 {
    public final int index;
    public final Function1 Component;
    /**
     * The field called name holds the DbServer that is passed on, not a string.
     */
    public final DbServer name;

    /**
     * The parameters come in the order callback, server, index, which differs from the field
     * order.
     */
    public ServerSelectAction(Function1 function1, DbServer dbServer, int i)
    {
        this.index = i;
        this.Component = function1;
        this.name = dbServer;
    }

    @Override
    public final Object invoke() {
        int i = this.index;

        Object unit = f3.l_2.a;

        if(i != 0)
        {
            ((Function1<? super DbServer, f3.l_2>) this.Component).invoke((DbServer) this.name);

            return unit;
        }

        ((Function1<? super DbServer, f3.l_2>) this.Component).invoke((DbServer) this.name);

        return unit;
    }
}
