// Stand-in for the AppLovin SDK's core instance (shortened name), holding its logger.
package e.c.a.e;

public class r {
    public final h0 l = new h0();
}
