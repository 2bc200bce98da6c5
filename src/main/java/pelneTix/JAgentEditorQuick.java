/*
 * Provides a docked panel for picking agents by community, then group, then role, and opening an
 * editor on one of them. Three combo boxes cascade: choosing a community refills the groups,
 * choosing a group refills the roles, and choosing a role asks the GraphicalWatcher for a probe
 * whose agents fill the list. The chosen names are kept in fields that each later listener reads.
 * A warning label reports when the list is empty or when the agents listed are of different
 * classes. A double click on an agent, or the Edit button, opens a JAgentEditor parented to this
 * panel.
 */
package pelneTix;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import madkit.kernel.AbstractAgent;
import madkit.kernel.Probe;

import talnoNix.modeleco.EAgent;
import talnoNix.utils.graphicalWatcher.GraphicalWatcher;

import pelneTix.cAgentEditor.JAgentEditor;
import pelneTix.grapheco.AbstractCAgentRepresentation;

public class JAgentEditorQuick extends AbstractCAgentRepresentation {

    /**
     * Source of the community, group and role names and of the probes that list agents.
     */
    GraphicalWatcher graphicalWatcher;
    JComboBox jComboBoxCommunities;
    JComboBox jComboBoxGroups;
    JComboBox jComboBoxRoles;
    JList jListAgent;
    JLabel jLabelCommunity;
    JLabel jLabelGroup;
    JLabel jLabelRole;
    JLabel jLabelList;
    /**
     * Starts with the no-agent warning, since the agent list is empty when the panel is built.
     */
    JLabel jLabelAvertissement;
    JButton jButtonEdit;

    // Messages to display to user
    static String MESSAGE_NO_AGENT = "Attention! Aucun agent n'est pr\ufffdsent dans la liste! Cela peut affecter les r\ufffdsultats.";
    static String MESSAGE_AGENT_WITH_DIFF_CLASS = "Attention! Les agents pr\ufffdsents dans cette communaut\ufffd/groupe/role sont de type diff\ufffdrent! Cela peut affecter les r\ufffdsultats.";

    /**
     * Current selection state; the group listener reads the community, and the role listener reads
     * all three to build its probe.
     */
    String choosenCommunity = "";
    String choosenGroup = "";
    String choosenRole = "";

    public JAgentEditorQuick( GraphicalWatcher graphicalWatcher ) {
        this.graphicalWatcher = graphicalWatcher;
        setLayout( new GridBagLayout() );
        // Shown at the bottom of the main panel by default, under the view name set next.
        setDefaultPosition( AbstractCAgentRepresentation.BOTTOM_POSITION );
        name = "Agents Editor";
        build();
    }

    private void build() {
        // Creation of the components
        jLabelCommunity = new JLabel( "Communaut\ufffd : ");
        jLabelGroup = new JLabel( "Group : ");
        jLabelRole = new JLabel( "Role : ");
        jLabelList = new JLabel( "Agents List : ");
        jLabelAvertissement = new JLabel(MESSAGE_NO_AGENT);
        // Communities are read once, here; the list is not refreshed afterwards.
        jComboBoxCommunities = new JComboBox(graphicalWatcher.getCommunities());
        jComboBoxGroups = new JComboBox();
        jComboBoxRoles = new JComboBox();
        jListAgent = new JList(new String[] {});


        // Adding actionlistener




        jComboBoxCommunities.addActionListener( new ActionListener() {
                                                    public void actionPerformed( ActionEvent e) {
                                                        choosenCommunity = (String) jComboBoxCommunities.getSelectedItem();
                                                        // Emptying the group box before refilling keeps
                                                        // groups of an earlier community out; in Swing,
                                                        // adding the first item to an empty combo box
                                                        // selects it and fires its listeners, so the role
                                                        // box and the agent list are refilled in turn.
                                                        jComboBoxGroups.removeAllItems();
                                                        String[] groups = graphicalWatcher.getGroups( choosenCommunity );
                                                        for ( int i = 0; i < groups.length ; i ++ ) {
                                                            jComboBoxGroups.addItem( groups[i] );
                                                        }
                                                    }
                                                }
        );

        jComboBoxGroups.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e) {
                choosenGroup = (String) jComboBoxGroups.getSelectedItem();
                // Same pattern one level down: the roles come from the chosen community and group.
                jComboBoxRoles.removeAllItems();
                String[] roles = graphicalWatcher.getRoles( choosenCommunity, choosenGroup );
                for ( int i = 0; i < roles.length ; i ++ ) {
                    jComboBoxRoles.addItem( roles[i] );
                }
            }
        }
        );

        jComboBoxRoles.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e) {
                choosenRole = (String) jComboBoxRoles.getSelectedItem();
                // Builds a fresh probe for the chosen community, group and role on each selection,
                // and replaces the list model with its agents.
                Probe probe = graphicalWatcher.createProbe(choosenCommunity, choosenGroup, choosenRole);
                Iterator it = probe.getAgentsIterator();
                DefaultListModel model = new DefaultListModel();
                // Each agent's class is compared only with the one before it, so any change flips
                // the flag: for classes A, A, B the third agent sets sameClass to false, and it
                // never turns back to true.
                boolean sameClass = true;
                AbstractAgent currentAgent;
                Class currentClass = null;
                Class previousClass = null;
                while ( it.hasNext() ) {
                    currentAgent = (AbstractAgent) it.next();
                    currentClass = currentAgent.getClass();
                    if ( previousClass !=null && !previousClass.equals( currentClass )) {
                        sameClass = false;
                    }
                    previousClass = currentClass;
                    model.addElement( currentAgent );
                }
                jListAgent.setModel( model );
                // The mixed-class warning takes precedence; an empty result leaves sameClass true,
                // so the empty check happens only in the else branch.
                if ( !sameClass ) {
                    jLabelAvertissement.setText( MESSAGE_AGENT_WITH_DIFF_CLASS );
                } else {
                    // Emptiness is taken from the probe's current list, not from the model just
                    // filled.
                    if ( probe.getCurrentAgentsList().size() == 0 ) {
                        jLabelAvertissement.setText( MESSAGE_NO_AGENT ) ;
                    } else {
                        jLabelAvertissement.setText( "" );
                    }
                }
            }
        }
        );

        // Kept because inside the anonymous listeners "this" is the listener, while the editor and
        // the warning dialog need this panel as their parent.
        final JAgentEditorQuick jComp = this;

        MouseAdapter listMouseListener = new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // A double click opens the editor on the selected value, if there is one; the index
                // is only printed.
                if (e.getClickCount() == 2 && jListAgent.getSelectedValue() != null) {
                    int index = jListAgent.locationToIndex(e.getPoint());
                    // The cast requires the selected list entry to be an EAgent.
                    EAgent agent = (EAgent)jListAgent.getSelectedValue();
                    System.out.println("Double clicked on Item " + index +" : "+jListAgent.getSelectedValue());
                    System.out.println("Class : "+ agent.getClass().getName());
                    new JAgentEditor(agent).showAgentEditor(jComp);

                }
            }
        };
        jListAgent.addMouseListener(listMouseListener);
        jButtonEdit = new JButton( "Edit...");

        jButtonEdit.addActionListener( new ActionListener() {
                                           public void actionPerformed( ActionEvent e) {

                                               EAgent selectedAgent= (EAgent)
                                                                     jListAgent.
                                                                     getSelectedValue()
                                                                     ;
                                               // Without a selection the user gets a warning
                                               // instead of an editor.
                                               if ( selectedAgent != null){
                                               new JAgentEditor(selectedAgent).showAgentEditor(jComp);
                                               } else {
                                                   JOptionPane.showMessageDialog(jComp,
                                                   "No agent selected! Please select an agent in the list.",
                                                   "Warning", JOptionPane.
                                                   WARNING_MESSAGE);
                                               }
                                           }
                                       }
        );


        // Layout of the components
        this.add( jLabelCommunity, new GridBagConstraints( 0, 0, 1, 1, 0.5, 0.0
                                                           , GridBagConstraints.
                                                           NORTHWEST , GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 0, 0) );

        // Column 0 stacks each label above its combo box, community to role, in rows 0 to 5.
        this.add( jComboBoxCommunities, new GridBagConstraints( 0, 1, 1, 1, 0.5, 0.0
                                                                , GridBagConstraints.
                                                                NORTHWEST , GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0) );
        this.add( jLabelGroup, new GridBagConstraints( 0, 2, 1, 1, 0.5, 0.0
                                                       , GridBagConstraints.
                                                       NORTHWEST , GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0) );
        this.add( jComboBoxGroups, new GridBagConstraints( 0, 3, 1, 1, 0.5, 0.0
                                                           , GridBagConstraints.
                                                           NORTHWEST , GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0) );
        this.add( jLabelRole, new GridBagConstraints( 0, 4, 1, 1, 0.5, 0.0
                                                      , GridBagConstraints.
                                                      NORTHWEST , GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0) );
        this.add( jComboBoxRoles, new GridBagConstraints( 0, 5, 1, 1, 0.5, 0.0
                                                          , GridBagConstraints.
                                                          NORTHWEST , GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0) );


        this.add( jLabelList, new GridBagConstraints( 1, 0, 1, 1, 0.5, 0.0
                                                      , GridBagConstraints.
                                                      NORTHWEST , GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0) );

        // The list spans rows 1 to 4 of column 1, beside the combo boxes; weighty is 0 for every
        // component, so no extra vertical space goes to any row.
        this.add( new JScrollPane( jListAgent ) , new GridBagConstraints( 1, 1, 1, 4, 0.5, 0.0
                                                          , GridBagConstraints.
                                                          NORTHWEST , GridBagConstraints.BOTH, new Insets(0, 5, 5, 5), 0, 0) );

        this.add( jButtonEdit, new GridBagConstraints( 1, 6, 1, 1, 0.5, 0.0
                                                       , GridBagConstraints.
                                                       CENTER , GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0) );
        // The warning shares row 6 with the Edit button, in the left column.
        this.add( jLabelAvertissement, new GridBagConstraints( 0, 6, 1, 1, 0.5, 0.0
                                                       , GridBagConstraints.
                                                       NORTHWEST , GridBagConstraints.BOTH, new Insets(0, 5, 5, 5), 0, 0) );
    }

    /**
     * Left empty: the list changes only when a role is chosen, not when the views redraw.
     */
    public void updateImage() {
    }

    public void resetImage() {
    }
}
