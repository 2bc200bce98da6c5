/*
 * Provides the main window: it builds the menu bar from the GUI parser held by CentralControl,
 * puts the JPanelMain in the centre, and sends menu actions back to CentralControl. The window is
 * maximized and exits the program on close. Menu actions are dispatched by action command. View
 * entries added through updateMenuShowView use commands of the form showView.<name>.
 */
package pelneTix;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import pelneTix.grapheco.CAgentRepresentation;

public class JFrameModuleco
        extends JFrame implements ActionListener {

    JPanelMain jPanelMain;
    JPanel contentPane;
    CentralControl centralControl;

    JMenu jMenuShowView =null;

    /**Construit le cadre*/
    public JFrameModuleco( CentralControl cc ) {
        this.centralControl= cc;
        setTitle("Moduleco - Prototype v1.0");
        setSize(  800,600 );
        setDefaultCloseOperation( WindowConstants.EXIT_ON_CLOSE ) ;
        setExtendedState( Frame.MAXIMIZED_BOTH ) ;

        contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(new BorderLayout());
        buildMenu();
        jPanelMain = new JPanelMain(centralControl);
        buildInterface();
    }
    /**Composant initialisation*/
    private void buildInterface() {
        this.getContentPane().add( jPanelMain, BorderLayout.CENTER );

    }
    /**Menu*/
    private void buildMenu() {
        JMenuBar menubar= new JMenuBar();
        for( JMenu menu : (List<JMenu>)centralControl.guiParser.getJMenu()) {
            // Items that are not buttons or not menus throw ClassCastException, which the empty
            // catch blocks swallow; the submenu titled Show View is kept as the target for later
            // view entries.
            for ( JComponent menuItem : (List<JComponent>) (centralControl.guiParser.getJMenuItem(menu.getText())) ) {
                menu.add(menuItem);
                try {
                    ( (AbstractButton) menuItem).addActionListener(this);
                } catch (Exception e) {}
                try {
                    if ( "Show View".equals((((JMenu) menuItem).getText()))) {
                        jMenuShowView=(JMenu) menuItem;
                    }
                } catch ( Exception e) {}
            }
            menubar.add(menu);
        }
       if( jMenuShowView != null) {
       for( Iterator iter= centralControl.
            getAgentRepresentationContainer().iterator() ; iter.hasNext() ; ) {
           CAgentRepresentation cag = (CAgentRepresentation)iter.next();
       }
       }

        this.setJMenuBar(menubar);
    }

    public JPanelMain getJPanelMain() {
        return this.jPanelMain;

    }

    /**
     * actionPerformed
     *
     * @param e ActionEvent
     */
    public void actionPerformed( ActionEvent e ) {
        String actionCommand = e.getActionCommand();
        System.out.println(actionCommand);
        if ( "dockingHierarchy".equals(actionCommand)) {
            centralControl.displayDockingHierarchy() ;
        } else if ( "resetPerspective".equals( actionCommand) ) {
            centralControl.resetPerspective() ;
        } else if ( actionCommand.indexOf(".") >= 0 && "showView".equals( actionCommand.substring(0,actionCommand.indexOf("."))) ){
            String viewName = actionCommand.substring(actionCommand.indexOf(".")+1, actionCommand.length());
            System.out.println(viewName);
            centralControl.showView(viewName);
        }
    }

    public void updateMenuShowView( String viewName, Icon icon) {
        JMenuItem jmi = new JMenuItem(viewName, icon);
        jmi.setActionCommand("showView."+viewName);
        jmi.addActionListener(this);
        // Requires a submenu titled Show View to have been found while building the menu.
        jMenuShowView.add(jmi);
    }



}
