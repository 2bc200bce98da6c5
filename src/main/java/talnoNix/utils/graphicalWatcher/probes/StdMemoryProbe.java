/*
 * Records the population standard deviation of the watched property each step in two passes:
 * readable values give the mean, then squared deviations are summed.
 */
package talnoNix.utils.graphicalWatcher.probes;

import java.util.Iterator;

public class StdMemoryProbe extends AbstractMemoryProbe
{
	public StdMemoryProbe( String community, String group, String role, String property )
	{
		super( community, group, role, property );
	}
	
	public Double calculate()
	{
		double moyenne = 0.0;
		int nbAgents = 0;
		Iterator it = getAgentsIterator();
		while( it.hasNext() )
		{
			try {
				moyenne+=getDouble(it.next());
				nbAgents++;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		moyenne/=nbAgents;
		
		double std = 0.0;
		it = getAgentsIterator();
		while( it.hasNext() )
		{
			try {
				double ecart = getDouble(it.next())-moyenne;
				std+=ecart*ecart;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Divides by the count, not count minus one: values 2 and 4 give mean 3, squared
		// deviations 2, so sqrt(1) = 1.
		std/=nbAgents;
		std = Math.sqrt(std);
		return new Double( std );
	}

	public double[] getValues() {
		return new double[0];
	}
}
