/*
 * Mutable holder of two outcome bodies, one marked direct and one indirect, whose toString prints
 * both under the label OSOutcomeSource.
 */
package app.influence;

public final class OutcomeSource {

    public OutcomeSourceBody directBody;
    public OutcomeSourceBody indirectBody;

    public OutcomeSource(OutcomeSourceBody directBody, OutcomeSourceBody indirectBody){
        this.directBody = directBody;
        this.indirectBody = indirectBody;
    }

    @Override
    public String toString() {
        return "OSOutcomeSource{" +
                "directBody=" + directBody +
                ", indirectBody=" + indirectBody +
                '}';
    }
}
