// Stand-in for the AdColony SDK's zone (shortened name).
package e.a.a;

public class n {
}
