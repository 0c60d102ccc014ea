import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Hiệu ứng tuyết rơi trong game
 * Mỗi bông tuyết có các thuộc tính:
 * - Vị trí X, Y
 * - Kích thước (width, height)
 * - Tốc độ rơi
 * 
 * Cách hoạt động:
 * 1. Tạo 20 bông tuyết ban đầu (10 cặp)
 * 2. Mỗi cặp gồm 2 bông tuyết với vị trí X khác nhau
 * 3. Tuyết rơi từ trên xuống với tốc độ ngẫu nhiên
 * 4. Khi rơi khỏi màn hình sẽ quay về đầu màn hình
 */
public final class Snowflake2 {
    //Tọa độ x của bông tuyết
    private int x;
    
    //Tọa độ y của bông tuyết 
    private int y;
    
    //Tốc độ rơi
    private int speed;
    
    //Chiều rộng
    private int width;
    
    //Chiều cao
    private int height;
    
    //Danh sách lưu trữ tất cả bông tuyết
    private static Vector flakes = new Vector();
    
    //Khởi tạo danh sách tuyết ban đầu
    //Tạo 10 cặp tuyết (20 bông tuyết)
    public static void initFlakes() {
        // Create 10 pairs of snowflakes
        for(int i = 0; i < 10; i++) {
            Snowflake2 flake1 = new Snowflake2();
            Snowflake2 flake2 = new Snowflake2();
            flake1.x = ((GameCanvas.screenWidth) - (i * GameLevel.abs(Monster.random.nextInt() % 15)));
            flake1.y = (-10 + (i * GameLevel.abs(Monster.random.nextInt() % 20)));
            flake1.width = 3;
            flake1.height = 3;
            flake1.speed = GameLevel.abs(Monster.random.nextInt() % 7) + 1;
            flakes.addElement(flake1);
            
            flake2.x = (5 + (i * GameLevel.abs(Monster.random.nextInt() % 15)));
            flake2.y = (-10 + (i * GameLevel.abs(Monster.random.nextInt() % 20)));
            flake2.width = 3;
            flake2.height = 3;
            flake2.speed = GameLevel.abs(Monster.random.nextInt() % 7) + 1;
            flakes.addElement(flake2);
        }
    }
    
    //Cập nhật vị trí bông tuyết
    //Cho mỗi bông tuyết:
    //- Tăng vị trí y theo tốc độ rơi
    //- Nếu rơi khỏi màn hình -> đưa về đầu màn hình
    public static void updateFlakes() {
        Snowflake2 currentFlake;

        for(int i = 0; i < flakes.size(); i++) {
            currentFlake = (Snowflake2) flakes.elementAt(i);
            currentFlake.y += currentFlake.speed;
            if(currentFlake.y > GameCanvas.screenHeight + 5) {
                currentFlake.y = -2;
            }
        }
    }
    
    //Vẽ bông tuyết lên màn hình
    //Mỗi bông tuyết là một hình chữ nhật màu trắng
    //Vẽ tất cả bông tuyết trong danh sách
    public static void drawFlakes(Graphics g) {
        Snowflake2 currentFlake;

        for(int i = 0; i < flakes.size(); i++) {
            currentFlake = (Snowflake2) flakes.elementAt(i);
            g.setColor(0xffffff);
            g.fillRect(currentFlake.x, currentFlake.y, currentFlake.width, currentFlake.height);
        }
    }
}
