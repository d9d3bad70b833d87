/*
 * Gives each click step a single entry point, execute(), with no argument and no result.
 */
package com.zenvitec.buzzad.benefit.presentation.click;

/** What a click on an ad does before its landing (e.g. a login check). */
public interface ClickCommand {
    void execute();
}
