/*
 * Keeps one lesson's tasks and the user's progress on them. Tasks are read as lines from
 * data/<key>.dat, and the ids of solved tasks from data/<key>.usr. Solved ids are kept in memory
 * as a space-delimited string, " 3 7 12 ". The flush buffer holds only the ids added since the
 * last save(), so save() can append them to the file. get() and getUnsolved() draw random tasks,
 * where an id is the task's line index.
 */
package com.belmetec.chess.tactic.windows.lesson;

import com.belmetec.chess.core.Logger;
import com.belmetec.license.support.SystemUtils;
import com.belmetec.chess.tactic.core.data.Task;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;

public class LessonLibrary implements com.belmetec.chess.tactic.core.LessonLibrary {
  private static final int MAX_BUFFER_SIZE = 100000;
  private static final String BASE_PATH = "data";
  private static final String USER_DATA_PATH_FORMAT = BASE_PATH + "/%s.usr";
  private static final String TASK_DATA_PATH_FORMAT = BASE_PATH + "/%s.dat";

  /**
   * Holds every solved id, each with a space on both sides, for example " 3 7 ". The format lets
   * indexOf(" 7 ") find whole ids, and lets getSolvedSize count spaces.
   */
  private StringBuffer solved;
  /**
   * Holds the ids solved since the last save(), in the same text form, so they can be appended to
   * the .usr file.
   */
  private StringBuffer flush;
  private String[] tasks;
  private String key;

  public LessonLibrary(String key) {
    Logger.info(String.format("LOAD LESSON: %s", key));

    // The key is trimmed and lower-cased, so "Mate " and "mate" read the same files.
    this.key = key.trim().toLowerCase();
    this.tasks = new String[0];
    this.solved = new StringBuffer();
    this.flush = new StringBuffer();

    // The tasks must be loaded before the solved ids, since later counts compare the two.
    loadData();
    loadComplete();
  }

  @Override
  public String getKey() { return key; }

  /**
   * Формируем список задач.
   *
   * @param count [in] количество задач для решения.
   *
   *
   * @return массив задач.
   */
  @Override
  public Task[] get(int count) {
    long time = System.currentTimeMillis();

    // Проверка исходных фильтров
    if (tasks.length < count) { return new Task[0]; }

    // Заполняем уникальный список задач
    Random random = new Random();

    HashSet<Integer> indexes = new HashSet<>();
    // Draws random indexes until count distinct ones are held. The order of the result follows the
    // HashSet's iteration order.
    while (indexes.size() < count) {
      indexes.add(random.nextInt(tasks.length));
    }

    int i = 0;
    Task[] result = new Task[count];

    for (Integer index : indexes) {
      result[i++] = new Task(index, tasks[index]);
    }

    Logger.info(String.format("GET RANDOM TASKS: %d; TIME: %d",
                              result.length,
                              (System.currentTimeMillis() - time)));

    return result;
  }

  /**
   * Формируем список НЕРЕШЕННЫХ задач.
   *
   * @param count [in] количество задач для решения.
   *
   *
   * @return массив задач.
   */
  @Override
  public Task[] getUnsolved(int count) {
    long time = System.currentTimeMillis();

    // Проверка исходных фильтров
    if (count == 0) { return new Task[0]; }

    // Asking for more tasks than remain unsolved gets all the unsolved ones, not an empty array.
    int unsolved = getUnsolvedSize();
    if (unsolved == 0) { return new Task[0]; }

    if (unsolved < count) { count = unsolved; }

    // Формирование списка нерешенных задач
    // TODO: не оптимально.
    int[] indexes = getRandomArray(tasks.length);
    // Splitting " 3 7 " also yields an empty token, which no id matches.
    HashSet<String> set = new HashSet<>(Arrays.asList(solved.toString().split(" ")));

    int i = 0;
    Task[] result = new Task[count];

    for (int id : indexes) {
      if (set.contains(String.valueOf(id))) { continue; }
      result[i++] = new Task(id, tasks[id]);
      if (i >= count) { break; }
    }

    // Trims the array to the tasks actually filled, in case fewer matched than were asked for.
    result = Arrays.copyOfRange(result, 0, i);

    Logger.info(String.format("GET UNSOLVED TASKS: %d; TIME: %d",
                              result.length,
                              (System.currentTimeMillis() - time)));

    return result;
  }

  @Override
  public void solved(int id) {
    // Searching with a space on both sides stops id 1 from matching inside " 12 ". An id that is
    // already present changes nothing.
    String str = String.format(" %d ", id);
    if (solved.indexOf(str) != -1) { return; }

    // The leading space is added only when solved is empty. For example, the file holds " 1 2 ",
    // and after loading, solving 3 puts "3 " in flush. Appending it then gives " 1 2 3 ".
    String first = solved.length() == 0 ? " " : "";
    solved.append(first).append(id).append(" ");
    flush.append(first).append(id).append(" ");

    Logger.info(String.format("SOLVED: %d", id));
  }

  @Override
  public int size() {
    return tasks.length;
  }

  @Override
  public int getSolvedSize() {
    String line = solved.toString();
    if (line.length() == 0) { return 0; }
    // The string holds one more space than there are ids. For " 3 7 12 " there are 4 spaces, so
    // the count is 3.
    return line.length() - line.replace(" ", "").length() - 1;
  }

  @Override
  public int getUnsolvedSize() {
    return tasks.length - getSolvedSize();
  }

  @Override
  public void clear() {
    String filename = String.format(USER_DATA_PATH_FORMAT, key);

    // A failed delete is only logged. The in-memory progress is cleared anyway.
    if (!(new File(filename)).delete()) {
      Logger.error("Failed remove SOLVED file:" + filename);
    }

    solved.delete(0, solved.length());
    flush.delete(0, flush.length());

    Logger.info(String.format("SUCCESS REMOVE SOLVED FILE: %s", key));
  }

  @Override
  public void save() {
    BufferedWriter bw = null;

    try {
      String filename = String.format(USER_DATA_PATH_FORMAT, key);

      // Opening in append mode writes only the new ids onto the existing file. flush is then
      // emptied, so the same ids are not written twice.
      bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filename, true)));

      bw.write(flush.toString());
      flush.delete(0, flush.length());

      Logger.info(String.format("SAVE SOLVED FILE: %s", key));
    } catch (Exception e) {
      Logger.error(e.getMessage());
    } finally {
      SystemUtils.close(bw);
    }
  }

  private void loadData() {
    BufferedReader br = null;

    try {
      long time = System.currentTimeMillis();

      String filename = String.format(TASK_DATA_PATH_FORMAT, key);

      br = new BufferedReader(new InputStreamReader(new FileInputStream(filename)));

      int i = 0;
      String buffer[] = new String[MAX_BUFFER_SIZE];
      // Each line of the .dat file becomes one task, and its index is the task id.
      while ((buffer[i] = br.readLine()) != null) { i++; }

      tasks = Arrays.copyOfRange(buffer, 0, i);

      Logger.info(String.format("LOAD DATA TASKS: %d; TIME: %d",
                                tasks.length,
                                (System.currentTimeMillis() - time)));
    } catch (Exception e) {
      Logger.error(e.getMessage());
    } finally {
      SystemUtils.close(br);
    }
  }

  private void loadComplete() {
    BufferedReader br = null;

    try {
      long time = System.currentTimeMillis();

      String filename = String.format(USER_DATA_PATH_FORMAT, key);

      br = new BufferedReader(new InputStreamReader(new FileInputStream(filename)));

      // Only the first line of the .usr file is read, since all ids are kept on one line. If the
      // file is missing, the exception is swallowed and solved stays empty.
      solved = new StringBuffer(br.readLine());

      flush.delete(0, flush.length());

      Logger.info(String.format("LOAD COMPLETED TIME: %d",
                                (System.currentTimeMillis() - time)));
    } catch (Exception e) {
      // SKIP IF FILE NOT EXIST
    } finally {
      SystemUtils.close(br);
    }
  }

  /**
   * Формирование случайного набора значений от 0 до n - 1
   *
   * @param size [in] максимальное значение диапазона (не включается в диапазон!).
   * @return массив значений.
   */
  private static int[] getRandomArray(int size) {
    Random rnd = new Random();
    int[] result = new int[size];

    for (int i = 0; i < result.length; i++) { result[i] = i; }

    for (int i = result.length - 1; i > 0; i--) {
      int index = rnd.nextInt(i + 1);
      int temp = result[index];
      result[index] = result[i];
      result[i] = temp;
    }

    return result;
  }
}
