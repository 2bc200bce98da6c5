package talnoNix.utils.graphicalWatcher.probes;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;

/**
 * Ordered list of property constraints, each joined to the running result by the logical operator
 * stored at the same index.
 */
public class Filter {

	Map mapPropertyValues;// cle: propriete ; valeur: valeurs de la propriete
	Map mapOperator;// cle: propriete ; valeur: code de l'operateur
	Vector vectorConstraints;// contient les contraintes PropertyFilter
	Vector vectorLogicalOperators;// contient les operateurs logiques
	/**
	 * Comparison codes. addConstraints accepts the codes from EQUAL to DIFF.
	 */
	public static int EQUAL = 0;
	public static int INF = 1;
	public static int INF_OR_EQUAL = 2;
	public static int SUP = 3;
	public static int SUP_OR_EQUAL = 4;
	public static int DIFF = 5;

	public static String AND = "and";
	public static String OR = "or";
	public static String XOR = "xor";
	public static String AND_NOT = "and not";
	public static String OR_NOT = "or not";
	public static String XOR_NOT = "xor not";

	public Filter() {
		mapPropertyValues = new HashMap();
		mapOperator = new HashMap();
		vectorConstraints = new Vector();
		vectorLogicalOperators = new Vector();
	}

	public void addConstraints(String property, Object value, int operator,
			String log) {
		if (operator < EQUAL || operator > DIFF)
			throw new IllegalArgumentException(
					"Operator not valid : it must be between 0 and 5");
		// Only index 0 may have a null operator; a null operator makes that constraint replace the
		// running result.
		if (log == null && vectorConstraints.size() != 0)
			throw new IllegalArgumentException(
					"Only the first logicalOperator can be null !");
		System.out.println("adding a constraints with logical operator at : "
				+ log);
		vectorConstraints.add(new PropertyFilter(property, operator, value));
		vectorLogicalOperators.add(log);
		System.out.println("taille de vectorOperators");
		// Both maps are keyed by property name, so a second constraint on the same property
		// overwrites these entries while vectorConstraints keeps both.
		mapPropertyValues.put(property, value);
		mapOperator.put(property, new Integer(operator));
	}

	protected boolean respectConstraints(Object valueToTest,
			PropertyFilter cons) {
		if (cons.getOp() == EQUAL) {
			if (!Objects.equals(valueToTest, cons.getValue()))
				return false;
		} else if (cons.getOp() == DIFF) {
			if (Objects.equals(valueToTest, cons.getValue()))
				return false;
		} else if (cons.getOp() == INF) {
			// The ordering tests apply only to Comparable values; a value that is not Comparable
			// passes INF, SUP and the other ordering tests.
			if (valueToTest instanceof Comparable
					&& ((Comparable) valueToTest).compareTo(cons.getValue()) >= 0)
				return false;
		} else if (cons.getOp() == INF_OR_EQUAL) {
			if (valueToTest instanceof Comparable
					&& ((Comparable) valueToTest).compareTo(cons.getValue()) > 0)
				return false;
		} else if (cons.getOp() == SUP) {
			if (valueToTest instanceof Comparable
					&& ((Comparable) valueToTest).compareTo(cons.getValue()) <= 0)
				return false;
		} else if (cons.getOp() == SUP_OR_EQUAL) {
			if (valueToTest instanceof Comparable
					&& ((Comparable) valueToTest).compareTo(cons.getValue()) < 0)
				return false;
		}
		// An unknown code also passes.
		return true;
	}

	// Test si l'objet agent est valide en vu des contraintes inscrites dans le
	// filtre
	public boolean isValide(Object agent) {

		PropertyFilter cons;
		// Starts true, so a non-null first operator works from true: "and" gives the first test
		// itself and "or" always gives true.
		boolean currentValidation, returnValidation = true;
		// Operators are applied strictly left to right with no precedence. For c1, "or" c2, "and"
		// c3 the result is (c1 or c2) and c3.
		for (int i = 0; i < vectorConstraints.size(); i++) {
			cons = (PropertyFilter) vectorConstraints.get(i);			
			try {
				// la propriete cible
				Object agentProperty = agent.getClass().getField(
						cons.getProperty()).get(agent);
				currentValidation = respectConstraints(agentProperty, cons);
				// verification de l'operateurs logique
				if (vectorLogicalOperators.get(i) != null) {
					// verification de l'operateur
					if ("xor".equals(vectorLogicalOperators.get(i))) {
						returnValidation = ((!returnValidation && currentValidation) || (returnValidation && !currentValidation));
					} else if ("and".equals(vectorLogicalOperators.get(i))) {
						returnValidation = (returnValidation && currentValidation);
					} else if ("or".equals(vectorLogicalOperators.get(i))) {
						returnValidation = (returnValidation || currentValidation);
					}
					// "and not", "or not" and "xor not" never match the first chain, so at most
					// one branch runs per operator. "xor not" is true when both sides agree.
					if ("and not".equals(vectorLogicalOperators.get(i))) {
						System.out.println(returnValidation
								+ " and not " + currentValidation);
						returnValidation = (returnValidation && !currentValidation);
					} else if ("or not".equals(vectorLogicalOperators.get(i))) {
						returnValidation = (returnValidation || !currentValidation);
					} else if ("xor not".equals(vectorLogicalOperators.get(i))) {
						returnValidation = ((!returnValidation && !currentValidation) || (returnValidation && currentValidation));
					}
				} else {
					returnValidation = currentValidation;
				}
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return returnValidation;
	}

	/**
	 * Uses the same comparisons as respectConstraints but ANDs every constraint and ignores the
	 * logical operators.
	 */
	public boolean isValideSave(Object agent) {
		PropertyFilter cons;
		boolean validate = true;
		for (int i = 0; i < vectorConstraints.size(); i++) {
			cons = (PropertyFilter) vectorConstraints.get(i);
			try {
				// la propriete cible
				Object agentProperty = agent.getClass().getField(
						cons.getProperty()).get(agent);
				// l'operation a effectuer sur la propriete suivant l'operateur
				if (cons.getOp() == EQUAL) {
					if (!Objects.equals(agentProperty, cons.getValue()))
						validate = false;
				} else if (cons.getOp() == DIFF) {
					if (Objects.equals(agentProperty, cons.getValue()))
						validate = false;
				} else if (cons.getOp() == INF) {
					if (agentProperty instanceof Comparable) {
						if (((Comparable) agentProperty).compareTo(cons
								.getValue()) >= 0)
							validate = false;
					}
				} else if (cons.getOp() == INF_OR_EQUAL) {
					if (agentProperty instanceof Comparable) {
						if (((Comparable) agentProperty).compareTo(cons
								.getValue()) > 0)
							validate = false;
					}
				} else if (cons.getOp() == SUP) {
					if (agentProperty instanceof Comparable) {
						if (((Comparable) agentProperty).compareTo(cons
								.getValue()) <= 0)
							validate = false;
					}
				} else if (cons.getOp() == SUP_OR_EQUAL) {
					if (agentProperty instanceof Comparable) {
						if (((Comparable) agentProperty).compareTo(cons
								.getValue()) < 0)
							validate = false;
					}
				}
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return validate;
	}

	public void addConstraints(String property, int value, int operator, String log) {
		addConstraints(property, new Integer(value), operator, log);
	}

	public void afficher() {
		System.out.println("Filter : ");
		for (int i = 0; i < vectorConstraints.size(); i++) {
			PropertyFilter cons = (PropertyFilter) vectorConstraints.get(i);
			System.out.println(cons.getProperty() + " <" + cons.getOp() + "> "
					+ cons.getValue() + " [" + cons.getValue().getClass()
					+ "]");
		}
	}

	public int getNbFiltres() {
		return vectorConstraints.size();
	}

	public String getProperty(int index) {
		return ((PropertyFilter) vectorConstraints.get(index)).getProperty();
	}

	public int getOp(int index) {
		return ((PropertyFilter) vectorConstraints.get(index)).getOp();
	}

	public Object getValue(int index) {
		return ((PropertyFilter) vectorConstraints.get(index)).getValue();
	}

	public void setProperty(int index, String s) {
		((PropertyFilter) vectorConstraints.get(index)).setProperty(s);
	}

	public void setOp(int index, int operator) {
		((PropertyFilter) vectorConstraints.get(index)).setOp(operator);
	}

	public void setValue(int index, Object value) {
		((PropertyFilter) vectorConstraints.get(index)).setValue(value);
	}

	public String getLogicalOperator(int index) {
		return (String) vectorLogicalOperators.get(index);
	}

	public void removeConstraints(int number) {
		// Both vectors are removed together to keep constraints and operators aligned by index.
		vectorConstraints.remove(number);
		vectorLogicalOperators.remove(number);
	}

	/**
	 * Remplace l'operateur logique de la contrainte d'indice num; exemple:
	 * r1 and r2 or r3 devient r1 and not r2 or r3
	 * 
	 * @param num
	 *            indice de la contrainte.
	 * @param log
	 *            nouvel operateur logique.
	 */
	public void setLogicalOperator(int num, String log) {
		// Removing and then inserting keeps the operator at index num, so the other indices do not
		// move.
		vectorLogicalOperators.remove(num);
		vectorLogicalOperators.add(num, log);
	}

	/**
	 * Contrainte sur une propriete.
	 */
	public class PropertyFilter {
		/**
		 * Code de l'operateur de comparaison.
		 */
		int op;
		/**
		 * Nom de la propriete.
		 */
		String property;
		/**
		 * Valeur a confronter.
		 */
		Object value;

		/**
		 * Constructeur du filtre de valeur.
		 * 
		 * @param s
		 *            nom de la propriete.
		 * @param o
		 *            code de la contrainte.
		 * @param Value
		 *            valeur de la contrainte.
		 */
		public PropertyFilter(String s, int o, Object Value) {
			property = s;
			op = o;
			value = Value;

		}

		/**
		 * Retourne le code operateur.
		 * 
		 * @return le code operateur.
		 */
		public int getOp() {
			return op;
		}

		/**
		 * Definit le code operateur.
		 * 
		 * @param o
		 *            le code operateur.
		 */
		public void setOp(int o) {
			op = o;
		}

		/**
		 * Retourne le nom de la propriete.
		 * 
		 * @return nom de la propriete.
		 */
		public String getProperty() {
			return property;
		}

		/**
		 * Definit le nom de la propriete.
		 * 
		 * @param s
		 *            nom de la propriete.
		 */
		public void setProperty(String s) {
			property = s;
		}

		/**
		 * Retourne la valeur de reference.
		 * 
		 * @return la valeur de reference.
		 */
		public Object getValue() {
			return value;
		}

		/**
		 * Definit la valeur de reference.
		 * 
		 * @param o
		 *            la valeur de reference.
		 */
		public void setValue(Object o) {
			value = o;
		}
	}

}
