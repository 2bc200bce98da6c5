/*
 * Connects the Swing front end to the ModulecoLauncher. It loads a chosen model and shows its
 * parameter panel. On validation it launches the simulation and attaches the agent representations
 * (views) to the main panel. The launcher, the main frame and its JPanelMain are shared
 * references. The constructor registers this object with the launcher and creates the GUI parser
 * that the frame reads its menus from, so this object must exist before JFrameModuleco, and
 * setModulecoBean must run before any method that touches the panel or frame; the usual order is
 * model load (controls disabled), parameter editing, then validateParameters, which enables them
 * again.
 */
package pelneTix;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.prefs.Preferences;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import madkit.kernel.Agent;

import talnoNix.Moduleco;
import talnoNix.modeleco.EAgent;
import talnoNix.modeleco.ENeighbourWorld;
import talnoNix.simulation.ModulecoLauncher;
import talnoNix.utils.dataRecorder.StatRecorder;

import pelneTix.XMLGuiReader.GUIParser;
import pelneTix.XMLGuiReader.XMLModelReader;
import pelneTix.cAgentEditor.JAgentEditor;
import pelneTix.cAgentEditor.JAgentLinksEditor;
import pelneTix.dataRecorder.JConfigRecorder;
import pelneTix.grapheco.CAgentRepresentation;
import pelneTix.grapheco.CAgentRepresentationContainer;
import pelneTix.graphicBuilder.JCreateDynamicChart;
import pelneTix.utils.SimpleFileFilter;

import test.SimpleClassLoader;

public class CentralControl {

    JPanelMain jPanelMain;
    JFrameModuleco modulecoBean;

    public ModulecoLauncher modulecoLauncher;

    /**
     * Per-user preference node for this package; it keeps the keys defaultModel and
     * folderParameters between runs.
     */
    Preferences preferences = Preferences.userNodeForPackage(CentralControl.class);

    /**
     * Holds every registered view; it is cleared when a model is chosen or reloaded, because each
     * view is bound to the world that existed when it was added.
     */
    CAgentRepresentationContainer agentRepresentationContainer;

    public boolean statManagerEnabled = true;



    //Types of charts

    public static int LINE_CHART=0;
    public static int BAR_CHART=1;
    public static int PIE_CHART=2;

    public GUIParser guiParser;

    public CentralControl( ModulecoLauncher modulecoLauncher) {
        this.modulecoLauncher = modulecoLauncher;
        // Registers this controller with the launcher before the container and parser are built.
        modulecoLauncher.setCentralControl(this);
        agentRepresentationContainer = new DefaultAgentRepresentationContainer();
        // JFrameModuleco.buildMenu reads this parser's menus, so it must be set before the frame
        // is constructed.
        guiParser = new GUIParser("GUI.english.xml");
    }

    public CAgentRepresentationContainer getAgentRepresentationContainer() {
        return agentRepresentationContainer;
    }

    public void removeJPanelParameters() {
        jPanelMain.removeJPanelParameters();
    }

    public void loadJPanelParameters( Object object) {
        jPanelMain.loadJPanelParameters( object) ;
    }

    public JPanelMain getJPanelMain() {
        return jPanelMain;
    }

    public void setJPanelMain( JPanelMain jpm ) {
        this.jPanelMain=jpm;
    }

    public void openJFileChooserForModele() {

        // The chooser starts on the model picked last time, stored under defaultModel, or on an
        // empty default when nothing is stored yet.
        JModelChooser jModelChooser = new JModelChooser( modulecoBean, preferences.get("defaultModel", ""));
        if ( jModelChooser.showModelChooser()==JModelChooser.APPROVE_OPTION) {
            // The controls stay disabled from here until validateParameters launches the new
            // model.
            jPanelMain.setControlButtonEnable(false);
            String modelName= jModelChooser.getSelectedModel();
            preferences.put("defaultModel", modelName);
            // The world must be created first, because the XML reader is built for the current
            // model and the parameter panel is loaded from getEWorld; old views are then dropped
            // since they point at the previous world.
            loadWorld(modelName);
            // instanciation du parser xml avec les infos du modèle
            XMLModelReader.buildXMLModelReader();
            clearAgentRepresentation();
            loadJPanelParameters(modulecoLauncher.getEWorld()) ;
            modulecoBean.setTitle("Moduleco - " + Moduleco.getCurrentModelName());
        }
    }

    // Charge le modele.
    private void loadWorld(String modelName) {
        modulecoLauncher.create(modelName);
    }


    // Essai chargement d'une classe
    private Class getClassFromFile( File file) {

        // Loads a class from a compiled file through SimpleClassLoader and prints progress; it
        // returns null when the class cannot be found, so a caller must check the result.
        System.out.println("Test Introspection : ");
        System.out.println("File : "+ file.getAbsolutePath());
        SimpleClassLoader simpleClassLoader = new SimpleClassLoader();
        Class cToLoad=null;
        try {
            cToLoad = simpleClassLoader.loadLocalClass( file, true);
            System.out.println("Class Loaded !!!");
            System.out.println(cToLoad.getName());
        } catch ( ClassNotFoundException ex ) {
            ex.printStackTrace();
        }
        return cToLoad;

    }

    public void loadJPanelMiddle() {
        jPanelMain.loadJPanelMiddle();
    }

    public void loadDefaultAgentRepresentation() {

        // The world's public String[] field outputGraphics lists representation class names. Each
        // name is first looked up in the world's package, then in pelneTix.grapheco. For
        // example, package "p" and name "X" try "p.X" first, then "pelneTix.grapheco.X".
        String packageName;
        Field field = null;
        try {
            field = modulecoLauncher.getEWorld().getClass().getField("outputGraphics");
            String representationNames[] = {};
            try {

                representationNames = (String[]) field.get(modulecoLauncher.getEWorld());
                for( int i = 0; i < representationNames.length ; i++) {

                    Class c=null;
                    packageName = modulecoLauncher.getEWorld().getPackageName();
                    try {
                        c = Moduleco.getClass(packageName +"."+ representationNames[i]);
                        try {
                            // A class that cannot be instantiated is reported and skipped, and the
                            // loop goes on with the next name.
                            CAgentRepresentation representation = (CAgentRepresentation) c.newInstance();
                            representation.setCentralControl(this);
                            addAgentRepresentation(representation);
                        } catch (InstantiationException ex) {
                            ex.printStackTrace();
                        } catch(IllegalAccessException ex) {
                            ex.printStackTrace();
                        }
                    } catch (ClassNotFoundException ex2) {
                        // not found in the model package: try the generic representations
                        try {
                             c = Moduleco.getClass("pelneTix.grapheco." + representationNames[i]);
                            try {
                                CAgentRepresentation representation = (CAgentRepresentation) c.newInstance();
                                representation.setCentralControl(this);
                                addAgentRepresentation(representation);
                            } catch (InstantiationException ex) {
                                ex.printStackTrace();
                            } catch(IllegalAccessException ex) {
                                ex.printStackTrace();
                            }
                        } catch (ClassNotFoundException ex1) { ex1.printStackTrace();  }
                    }
                }
            } catch (IllegalArgumentException ex1) {   ex1.printStackTrace(); } catch(IllegalAccessException ex) {ex.printStackTrace(); }

        } catch (SecurityException ex3) {
            ex3.printStackTrace();
            showMessageDialog("SecurityException in loading the field outputGraphics of the class \"World\". Verify the field is not redeclared with a protected or private access.");
        } catch (NoSuchFieldException ex) {
            ex.printStackTrace();
            showMessageDialog("NoSuchFieldException in loading the field \"outputGraphics\" of the class \"World\". Verify the field exists");
        }
        // These three built-in views are added after the model's own views, also when the field is
        // missing or inaccessible, because those exceptions are caught above.
        addAgentRepresentation(new JConfigModelParameterQuick());

        addAgentRepresentation(new JMadkitOutputQuick(modulecoLauncher.getOutputGUI()));
        addAgentRepresentation(new JAgentEditorQuick(modulecoLauncher.getGraphicalWatcher()));

    }


    /**
     * Binds the view to the current world, stores it and adds a Show View menu entry under its
     * name, so modulecoBean must already be set.
     */
    public void addAgentRepresentation(CAgentRepresentation agentRepresentation) {
        agentRepresentation.setCAgent(modulecoLauncher.getEWorld());
        agentRepresentationContainer.addCAgentRepresentation(agentRepresentation);
        modulecoBean.updateMenuShowView(agentRepresentation.getName(), agentRepresentation.getIcon());
    }

    /**
     * For views created while the model is running: besides registering the view, it docks the
     * view in the main panel and brings it forward by the same name used for its menu entry.
     */
    public void addDynamicAgentRepresentation( CAgentRepresentation agentRepresentation ) {
        addAgentRepresentation(agentRepresentation);
        jPanelMain.addAgentRepresentation(agentRepresentation);
        showView(agentRepresentation.getName());
    }

    public void displayDockingHierarchy() {
        jPanelMain.jPanelMiddle.displayDockingHierarchy();
    }

    public void resetPerspective() {
        jPanelMain.resetPerspective();
    }

    public void showView( String viewName) {
        jPanelMain.showView(viewName);
    }

    public void setModulecoBean( JFrameModuleco mb){
        // This is where jPanelMain gets its value: it is taken from the frame.
        modulecoBean = mb;
        setJPanelMain( modulecoBean.getJPanelMain() );
    }

    //Called when the user validate the entering parameter for the model, then
    //we launch the simulation.
    public void validateParameters() {

        // The world is launched before its views are read from it and the middle panel is built;
        // the controls are enabled only at the end, once the views exist.
        modulecoLauncher.launch();
        loadDefaultAgentRepresentation() ;
        loadJPanelMiddle() ;
        agentRepresentationContainer.updateImage();
        jPanelMain.setControlButtonEnable(true);

    }



    //on lance un agent madKit
    public void launchMadkitAgent(String classAgentName) {
        try {
            // The class must have an accessible no-argument constructor and extend Agent; lookup
            // and instantiation errors are only printed, and then nothing is launched.
            Class cAgent= Moduleco.getClass(classAgentName);
            Object o= cAgent.newInstance();
            modulecoLauncher.launchAgent( (Agent) o ,  classAgentName, true);
    } catch ( ClassNotFoundException ex ) {
        ex.printStackTrace();
    } catch ( InstantiationException ex ) {
        ex.printStackTrace();
    } catch ( IllegalAccessException ex ) {
        ex.printStackTrace();
            }



    }






    // Fonctionnalité de la barre d'outil
    // Lance le modele jusqu'a ce qu'il soit arrêté
    public void simulationStart() {
        modulecoLauncher.getSimulationControl().start();
    }

    public void simulationMstep() {
        // Each click makes two successive progress() calls on the simulation control.
        modulecoLauncher.getSimulationControl().progress();
        modulecoLauncher.getSimulationControl().progress();
    }

    // Stope le modele
    public void simulationStop() {
        modulecoLauncher.getSimulationControl().stop();
    }

    // Termine la simulation
    public void simulationTerminate() {
        modulecoLauncher.getSimulationControl().terminate();
    }

    public void updateImage() {
        agentRepresentationContainer.updateImage();
    }

    // Met a jour le numéro de l'itération
    public void updateIter( int iter) {
        jPanelMain.updateIter(iter);
    }


    // modifying the world implies to reload all data
    public void reload() {
        // Rebuilds the current model from scratch: the run is ended, a fresh world is created
        // under the same model name and its parameters are shown; as after choosing a model, the
        // controls stay disabled until validateParameters.
        jPanelMain.updateIter(0);
        jPanelMain.setControlButtonEnable(false);
        modulecoLauncher.end();
        modulecoLauncher.create(Moduleco.getCurrentModelName());
        clearAgentRepresentation();
        jPanelMain.loadJPanelParameters(modulecoLauncher.getEWorld());
    }



    private void clearAgentRepresentation() {
        agentRepresentationContainer.clearAllAgentRepresentation();
    }

    public void displayNeighbourhood() {
        // Requires the world to be an ENeighbourWorld, or the cast fails; for each agent it prints
        // the ID, then one tab-indented line per agent holding the neighbour role in the agent's
        // first medium.
        ENeighbourWorld w = (ENeighbourWorld)modulecoLauncher.getEWorld();
        EAgent tempAgent;
        for( Iterator iter = w.agentSet.iterator() ; iter.hasNext() ; ) {
            tempAgent = (EAgent) iter.next();
            System.out.println(tempAgent.agentID);
            for( Iterator iterNeighbour = tempAgent.getMediums()[0].
                                           getAgentsForRole("neighbour").iterator() ;
                 iterNeighbour.hasNext() ; ) {
                EAgent st = (EAgent) iterNeighbour.next();
                System.out.println("\t"+st.agentID);
            }
        }
    }


    public void writeModelParameters() {
        final SimpleFileFilter parFilter = new SimpleFileFilter("Fichiers de Param\ufffdtres", ".parameters");
        // The dialog opens in the remembered folderParameters directory, or in the working
        // directory "." when none is stored; cancelling does nothing.
        JFileChooser fc = new JFileChooser(preferences.get("folderParameters","."));
        fc.addChoosableFileFilter( parFilter );
        fc.setDialogTitle("Open a parameter File for model "+modulecoLauncher.getEWorld().getName());
        int retVal = fc.showSaveDialog(null);

        if (retVal == JFileChooser.APPROVE_OPTION) {
            // Only an approved choice updates the remembered folder and makes the launcher write
            // the file.
            preferences.put("folderParameters", fc.getCurrentDirectory().getAbsolutePath());
            System.out.println("File SAve : "+fc.getSelectedFile().getAbsoluteFile());
            modulecoLauncher.writeModelParameters( fc.getSelectedFile());
        }
    }

    public String readModelParameter() {
        final SimpleFileFilter parFilter = new SimpleFileFilter("Fichiers de Param\ufffdtres", ".parameters");
        JFileChooser fc = new JFileChooser(preferences.get("folderParameters","."));
        fc.addChoosableFileFilter( parFilter );
        fc.setDialogTitle("Open a parameter File for model "+modulecoLauncher.getEWorld().getName());
        int retVal = fc.showOpenDialog(null);
        // On approval the folder is remembered and the launcher reads the file into the model;
        // otherwise an empty string is returned and nothing is read.
        if (retVal == JFileChooser.APPROVE_OPTION) {
            preferences.put("folderParameters", fc.getCurrentDirectory().getAbsolutePath());
            System.out.println("File Open : "+fc.getSelectedFile().getAbsoluteFile());
            modulecoLauncher.readModelParameters( fc.getSelectedFile());
            // Repaints the parameter panel so that it shows the values just read.
            jPanelMain.jPanelParameters.repaint();
            return fc.getSelectedFile().getAbsolutePath();
        }
        return "";
    }








    public void createChart( int typeOfChart) {
        // typeOfChart is one of LINE_CHART (0), BAR_CHART (1) or PIE_CHART (2), passed unchanged
        // to the chart dialog.
        new JCreateDynamicChart( this, typeOfChart, modulecoBean ).showCreateDynamicChart();
    }



    //Manage models

    public void loadDefaultModel( String modelName) {
        // Same loading sequence as the model chooser, but without a dialog, a preference update or
        // clearing of views, and it launches at once through validateParameters.
        loadWorld(modelName);
        XMLModelReader.buildXMLModelReader();
        loadJPanelParameters(modulecoLauncher.getEWorld()) ;
        validateParameters();
    }

    //Manage dataRecorder

    public void showJConfigRecorder() {
        new JConfigRecorder(modulecoLauncher.getRecorder(), modulecoLauncher.getEWorld() ).showJConfigRecorder(modulecoBean);
    }


    public void editAgent( EAgent agent) {
        System.out.println("editAgent : "+agent.getAgentID());
        JAgentEditor jAgentEditor = new JAgentEditor(agent);
        jAgentEditor.showAgentEditor(modulecoBean) ;
        // The editor is also registered as a view, which binds it to the world and adds a Show
        // View entry; editAgentLinks does not register its editor. Afterwards every view redraws.
        addAgentRepresentation(jAgentEditor);
        updateImage();
    }

    public void editAgentLinks( EAgent agent) {
        JAgentLinksEditor jAgentLinksEditor = new JAgentLinksEditor(agent);
        jAgentLinksEditor.showAgentLinksEditor(modulecoBean);
        updateImage();
    }


    public void showMessageDialog( String message  ) {
        JOptionPane.showMessageDialog(modulecoBean, message, "Warning", JOptionPane.WARNING_MESSAGE );
    }


    public StatRecorder getStatRecorder() {
        return modulecoLauncher.getStatRecorder();
    }







}
