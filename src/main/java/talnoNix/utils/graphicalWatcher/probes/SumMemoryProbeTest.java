package talnoNix.utils.graphicalWatcher.probes;

import java.util.Iterator;

/**
 * Uses the same summing as SumMemoryProbe, but getValues() returns null instead of an empty array.
 */
public class SumMemoryProbeTest extends AbstractMemoryProbe
{
	public SumMemoryProbeTest( String s1, String s2, String s3, String s4 )
	{
		super( s1, s2, s3, s4 );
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
