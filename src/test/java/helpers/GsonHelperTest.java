/*
 * Checks GsonHelper three ways: an HttpCommand written to JSON keeps snake_case keys and reads
 * back equal, the same object is read from a servlet request body, and a CheckList read from JSON
 * prints its fields in a fixed layout.
 */
package helpers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import classes.CheckList;

import java.io.BufferedReader;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;

import transfer.HttpCommand;

class GsonHelperTest {
    private final GsonHelper gsonHelper = new GsonHelper();
    private final HttpCommand command = new HttpCommand("10:00", "11:00", "/video", "42", "2026-12-12",
            "Appendicitis", List.of("Appendectomy"), "Laparoscopic", "OR-2");

    @Test
    void commandKeepsItsSnakeCaseNamesThroughJson() throws Exception {
        String json = gsonHelper.toJson(command);

        // Keys such as patient_id and procedures_names must appear in the JSON; the round trip
        // relies on HttpCommand equality.
        assertTrue(json.contains("\"patient_id\":\"42\""));
        assertTrue(json.contains("\"procedures_names\":[\"Appendectomy\"]"));
        assertEquals(command, gsonHelper.getObject(json, HttpCommand.class));
    }

    @Test
    void objectIsReadFromRequestBody() throws Exception {
        String json = gsonHelper.toJson(command);
        // A dynamic proxy stands in for the request: getReader returns a reader over the JSON and
        // every other method returns null, so getObjectFromRequest must read the body through
        // getReader.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {HttpServletRequest.class},
                (proxy, method, args) -> method.getName().equals("getReader")
                        ? new BufferedReader(new StringReader(json)) : null);

        assertEquals(command, gsonHelper.getObjectFromRequest(request, HttpCommand.class));
    }

    @Test
    void checkListReadFromJsonPrintsItsFields() throws Exception {
        CheckList checkList = gsonHelper.getObject(
                "{\"Title\":\"Sign in\",\"StepName\":\"Before induction\",\"CheckList\":[\"Identity\"],\"ClickNext\":\"yes\"}",
                CheckList.class);

        // Keys absent from the JSON leave SubQuestion, Question and SelectedList null, and they
        // print as null.
        assertEquals("Title: Sign in\nStepName: Before induction\nSubQuestion: null\nQuestion: null\n"
                + "CheckList: [Identity]\nSelectedList: null\nClickNext: yes\n", checkList.toString());
    }
}
