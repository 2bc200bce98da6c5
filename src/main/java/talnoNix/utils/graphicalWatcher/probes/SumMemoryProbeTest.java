/*
 * Records the total of the watched property over the role's agents each step, skipping agents
 * whose value can't be read; with no agents it stores 0.0.
 */
package talnoNix.utils.graphicalWatcher.probes;

import java.util.Iterator;

public class SumMemoryProbeTest extends AbstractMemoryProbe
{
	public SumMemoryProbeTest( String community, String group, String role, String property )
	{
		super( community, group, role, property );
	}
	
	public Double calculate()
	{
		double result = 0.0;
		Iterator it = getAgentsIterator();
		while( it.hasNext() )
		{
			try {
				result += getDouble(it.next());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return new Double( result );
	}

	public double[] getValues() {
		return null;
	}
}
