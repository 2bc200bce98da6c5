/* Stand-in for the MadKit 4 kernel (see AbstractAgent): marks an agent that others may reference. */
package madkit.kernel;

public interface ReferenceableAgent {
}
