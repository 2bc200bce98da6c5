package talnoNix.simulation.scheduling;

import madkit.kernel.Activator;

/**
 * An event of the simulation: the activator to run, its date and an optional content.
 * Events are ordered by date.
 */
public class SimEvent implements Comparable
{
	Activator source;
	double occurrenceDate;
	Object content;

	public SimEvent(Activator source, double date)
	{
		// An event without content.
		this(source, date, null);
	}

	public SimEvent(Activator source, double date, Object content)
	{
		this.source = source;
		this.occurrenceDate = date;
		this.content = content;
	}

	public Activator getSource()
	{
		return source;
	}

	public double getOccurrenceDate()
	{
		return occurrenceDate;
	}

	public Object getContent()
	{
		return content;
	}

	public int compareTo(Object o)
	{
		// Only the date counts, so two events at the same date compare equal whatever their
		// source.
		return Double.compare(occurrenceDate, ((SimEvent) o).occurrenceDate);
	}
}
