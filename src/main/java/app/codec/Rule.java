package app.codec;

/**
 * A container element of a drawing that RunMergingBuilder copies like any other container
 * (visitRule pushes a copy, endRule pops it). Its own members come when the files that use them land.
 * (app.layout.Rule, a style sheet property, is another type.)
 */
public class Rule extends Reference {
}
