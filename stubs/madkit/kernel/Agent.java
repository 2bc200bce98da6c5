/* Stand-in for the MadKit 4 kernel (see AbstractAgent): an agent with its own life cycle. */
package madkit.kernel;

public class Agent extends AbstractAgent {
}
