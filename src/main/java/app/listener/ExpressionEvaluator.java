/*
 * Evaluates a flat arithmetic string with +, -, * and / and no parentheses, where * and / bind
 * tighter than + and -.
 */
package app.listener;

public class ExpressionEvaluator {
    // Sums the terms; each term's factors are multiplied with the running product truncated to int
    public int evaluate(String expression) {
        int sum = 0;
        // Rewriting "8-2*3" as "8+-2*3" makes each minus the sign of a term: the terms 8 and -6
        // sum to 2.
        expression = expression.replace("-", "+-");
        for (String term : expression.split("\\+")) {
            int product = 1;
            for (String factor : term.split("\\*")) {
                if (factor.contains("/")) {
                    String[] divisionParts = factor.split("\\/");
                    double result = Double.parseDouble(divisionParts[0]);
                    for (int i = 1; i < divisionParts.length; i++) {
                        result /= Double.parseDouble(divisionParts[i]);
                    }
                    // The compound *= narrows to int at each step: "7/2*2" gives (int)(1*3.5)=3,
                    // then 6, not 7.
                    product *= result;
                } else {
                    product *= Double.parseDouble(factor);
                }
            }
            sum += product;
        }
        return sum;
    }
}
