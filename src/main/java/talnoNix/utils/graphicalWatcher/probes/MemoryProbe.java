/*
 * Sampling and history-reading methods shared by memory probes.
 */
package talnoNix.utils.graphicalWatcher.probes;

public interface MemoryProbe
{
	public void step();
	
	public Double calculate();
	
	public double[] getValues();
	
	public double getValue( int i );
	
	public double getLastValue();
}
