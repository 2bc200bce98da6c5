package talnoNix.simulation.scheduling;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.DefaultListModel;
import javax.xml.parsers.DocumentBuilderFactory;

import madkit.kernel.Activator;
import madkit.kernel.SynchroScheduler;
import madkit.simulation.activators.TurboMethodActivator;

import talnoNix.Moduleco;
import talnoNix.modeleco.EWorld;
import talnoNix.modeleco.ZoneSelector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This scheduler is designed to works with Moduleco simulations engine. It extends
 * the SynchroScheduler and defines a set of simulation event.
 */
public class ModulecoScheduler extends SynchroScheduler
{
	private static final long serialVersionUID = 6999716090701729806L;
	/** The early commit mode */
	public static final String EARLY_COMMIT_MODE="earlyCommit";
	/** The late commit mode */
	public static final String LATE_COMMIT_MODE="lateCommit";
	/** The discrete event mode */
	public static final String DISCRETE_EVENT_MODE="eventBased";

	SortedSet agentsActivators = new TreeSet();
	TurboMethodActivator worldActivator;
	TurboMethodActivator interfaceActivator;
	TurboMethodActivator watcherActivator;

	/** the simulations scheduled events*/
	protected List eventList = new ArrayList();

	public static double GVT = 0;
	protected double simulationDuration;


	protected EWorld world;
	protected ZoneSelector zs;

	/** Sets the zone selector widget
	 * @param zs
	 */
	public void setZoneSelector(ZoneSelector zs)
	{
		this.zs = zs;
		this.world = zs.getWorld();
	}


	/**
	 * Requests the scheduler role, creates the world, watcher and interface
	 * activators and loads the scheduling parameters.
	 */
	public void activate()
	{
		GVT = 0;
		requestRole("moduleco","engine","scheduler",null);
	watcherActivator = new TurboMethodActivator("observeAgents","moduleco","WatcherGroup","WatcherRole");
	
	interfaceActivator = new TurboMethodActivator("updateImage", "moduleco", "engine", "worldListener");
	// The world activator gets Integer.MAX_VALUE as its activation order and is wired to the
	// watcher and interface activators, which it triggers itself.
	this.addModulecoActivator(new WorldActivator("environment", Integer.MAX_VALUE,watcherActivator,interfaceActivator));
	this.addActivator(watcherActivator);
	this.addActivator(interfaceActivator);
	
	
		// Runs after the world activator is added, so role activators are registered at the same
		// GVT of zero.
		this.loadSchedulingParameters();
	}

	public void step()
	{
	executeNextEvent();
	}
	
	public void loadSchedulingParameters()
	{
		Element schedulingParameters;
		String schedulingName,nbOfSimulations;

		File paramFile = Moduleco.getParametersFile();

		// The Dom Parser to read the parameters files
		Document document = null;

		// The input stream of data
		FileInputStream fichier_entree = null;

		try{

			// Loading of the files datas in input stream
			fichier_entree = new FileInputStream (paramFile);
			// Process the parsing without resolving external entities
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			document = factory.newDocumentBuilder().parse(fichier_entree);

			// Only the first scheduling element is read; if there is none, the null is caught by
			// the generic handler.
			NodeList nl = document.getDocumentElement().getElementsByTagName("scheduling");
			schedulingParameters = (Element) nl.item(0);

			nl=  schedulingParameters.getElementsByTagName("role");

			for(int i=0;i<nl.getLength();i++)
			{
				Element role=(Element)nl.item(i);

				// A missing or non-numeric activationOrder throws here, and the remaining roles
				// are skipped.
				createActivator(role.getAttribute("name"),role.getAttribute("activationType"),Integer.parseInt(role.getAttribute("activationOrder")));
			}

			// These values are read from the first role element and never used afterwards.
			schedulingName = ((Element)nl.item(0)).getAttribute("name");
			nbOfSimulations = ((Element)nl.item(0)).getAttribute("nbOfSimulations");

		} catch (IOException e) {
			System.err.println("File read error with !\n"+paramFile.getName());
		} catch (SAXException e) {
			System.err.println("Parsing error of the file !\n"+paramFile.getName());
		} catch (Exception e) {
			System.err.println("XML problem !\n"+paramFile.getName());
			e.printStackTrace();
		}
	}

	/**
	 * Any activationType other than the two commit modes, including an empty one, yields a
	 * discrete event activator.
	 */
	public void createActivator(String name,String scheduling, int activationOrder)
	{
		ModulecoActivator a;
		if(scheduling.equals(EARLY_COMMIT_MODE))
		{
			a= new EarlyCommitActivator(name,activationOrder);
		}
		else if(scheduling.equals(LATE_COMMIT_MODE))
			a= new LateCommitActivator(name,activationOrder);
		else
			a= new ModulecoDiscreteEventActivator(name,activationOrder);
		addModulecoActivator(a);
	}
	
	
	
	
 /**
  * Lists activator roles in agentsActivators order, not the pending events.
  */
 public DefaultListModel getEventList()
	{
		DefaultListModel l = new DefaultListModel();
		Iterator i = agentsActivators.iterator();
		
		while(i.hasNext())
			l.addElement(((Activator)i.next()).getRole());
		return l;
		
	}
	
	
	/**
	 * Adds the SimEvent to the event list in a ordered folder, according to
	 * their occurrence date.
	 * @param event The event to add to the current simulated time.
	 * */
	public void addEvent(SimEvent event)
	{
		// binarySearch returns the index of an equal event or -(insertion point)-1. Adding 1 puts
		// an equal event just after its match, and for a miss gives -(insertion point), so -i is
		// the insertion point. For example, a miss at insertion point 3 returns -4, so i is -3 and
		// the event goes at index 3. This keeps eventList sorted, which binarySearch requires.
		int i = Collections.binarySearch(eventList,event) + 1;
		if (i <= 0)		eventList.add(-i, event);
		else	eventList.add(i,event);
	}




	/**
	 * If there is no not yet processed event, then the method returns true
	 * to indicate the end of the simulation. Otherwise, the method remove
	 * the first event and begins its execution to generate new SimEvents if
	 * needed. The new events are added to the events list but the method returns
	 * false to indicate that the it is not ended.
	 * @return <code>true</code> IF the simulation is ended <code>false</code> otherwise
	 * */
	public boolean executeNextEvent()
	{
		SimEvent nextEvent = null;
		ModulecoActivator s;

		if (!eventList.isEmpty()) 
			nextEvent = (SimEvent) eventList.remove(0);

		if (nextEvent != null)
		{
			// GVT moves to the date of the event being run, before execute, so the activator sees
			// the current time.
			GVT = nextEvent.getOccurrenceDate();
			s = (ModulecoActivator) nextEvent.getSource();
			nextEvent = s.execute(GVT, nextEvent);
			if (nextEvent != null)
				addEvent(nextEvent);
			// Returns false even when no follow-up event is produced. Only an empty list ends the
			// simulation.
			return false;
		}
		return true;
	}

	public void addModulecoActivator(Activator activator)
	{
		this.addActivator(activator);

		// agentsActivators is a TreeSet, so an activator comparing equal to one already present is
		// not added again.
		agentsActivators.add(activator);

		// Commit-mode activators get one self-event at the current GVT. Every other activator is
		// cast to the discrete event type, so any other subclass throws here.
		if(activator instanceof EarlyCommitActivator || activator instanceof LateCommitActivator)
			addEvent(new SimEvent(activator,GVT));
		else
		{
			List initEvents = ((ModulecoDiscreteEventActivator) activator).initializeEvents(GVT);

			Iterator i = initEvents.iterator();
			SimEvent se;
	
			while (i.hasNext())
			{
				se = (SimEvent) i.next();
				addEvent(se);
			}	
		}
	}

	/**
	 * @return The time of the simulation
	 */
	public static double getGVT()
	{
		return GVT;
	}
}
