/*
 * Records the smallest watched property value across the role's agents each step, skipping
 * unreadable ones.
 */
package talnoNix.utils.graphicalWatcher.probes;

import java.util.Iterator;

public class MinMemoryProbe extends AbstractMemoryProbe
{
	public MinMemoryProbe( String community, String group, String role, String property )
	{
		super( community, group, role, property );
	}
	
	public Double calculate()
	{
		double currentvalue;
		// Any real value replaces this start; with no readable agent it is stored as is.
		double result = Double.MAX_VALUE;
		Iterator it = getAgentsIterator();
		while( it.hasNext() )
		{
			try {
				currentvalue = getDouble(it.next());
				if(currentvalue<result)
					result = currentvalue;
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
